package com.ralrerix.ralrerix_base_support.usage.optional;

import android.support.annotation.Nullable;

import com.ralrerix.ralrerix_base_support.usage.compat.Preconditions;
import com.dalsaria.leard.market.provider.support.usage.functional.Consumer;
import com.dalsaria.leard.market.provider.support.usage.functional.Function;
import com.dalsaria.leard.market.provider.support.usage.functional.Predicate;
import com.dalsaria.leard.market.provider.support.usage.Supplier;

import java.util.NoSuchElementException;

/**
 * 兼容库的可选类
 *
 */
public class OptionalCompat<T> {
    /**
     * Shared by every empty() call, so two empty optionals are the same object. The unchecked cast
     * in empty() is harmless because an empty instance never hands out a T.
     */
    @SuppressWarnings("all")
    private static final OptionalCompat<?> EMPTY = new OptionalCompat<>();

    /**
     * 如果数据是null，将会是{@code false}
     */
    private final T value;

    /**
     * Used only to build EMPTY. A null value is what marks "no value" in every method below.
     */
    private OptionalCompat() {
        this.value = null;
    }

    /**
     * 返回空的可选类
     * <p>被调用前，谨记OptionalCompat.empty()由同一个类所表示，所以这可能会对==操作符有影响</>
     *
     * @param <T> 空的可选类对应{@link OptionalCompat}的实例对象
     */
    @SuppressWarnings("all")
    public static <T> OptionalCompat<T> empty() {
        return (OptionalCompat<T>) EMPTY;
    }


    /**
     * Null is rejected here, so every instance except EMPTY holds a value. of(null) fails instead
     * of giving empty; use ofNullable for input that may be null.
     */
    private OptionalCompat(T value) {
        this.value = Preconditions.requireNonNull(value);
    }

    /**
     * 返回{@link OptionalCompat}的实例对象，持有一个非null的数据
     *
     * @param value 一个非null的数据
     * @return {@link OptionalCompat}实例对象
     * @throws NullPointerException 当数据是null的时候抛出异常
     */
    public static <T> OptionalCompat<T> of(T value) {
        return new OptionalCompat<>(value);
    }

    /**
     * 返回{@link OptionalCompat}的实例对象，持有一个数据，可能是非null或者null
     *
     * @param value 数据，可能是非null或者null
     * @return {@link OptionalCompat}对应数据不为null的实例对象，如果为null则返回{@link OptionalCompat#empty()}
     */
    public static <T> OptionalCompat<T> ofNullable(@Nullable T value) {
        // Null maps to the shared EMPTY, so ofNullable(null) == empty() holds.
        return value == null ? empty() : of(value);
    }

    /**
     * 如果有数据，则将会返回该数据，否则抛出{@link NoSuchElementException}
     *
     * @return 非空数据
     * @throws NoSuchElementException 如果没有数据抛出异常
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * 如果有数据则执行一个consumer操作(兼容API 24)，否则什么都不做
     *
     * @param consumer Api兼容的Consumer接口，负责接受Optional中的数据
     * @throws NullPointerException 如果有数据但是consumer对象是null
     */
    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * 如果有数据并且能够满足条件则返回该可选类，否则返回空可选类
     *
     * @param predicate 用于测试数据的Predicate实例
     * @return 能够满足条件则返回该可选类，否则返回空的可选类
     * @throws NullPointerException if the predicate is null
     */
    public OptionalCompat<T> filter(Predicate<? super T> predicate) {
        // The predicate is checked even when there is no value, so a null predicate fails on an
        // empty optional too, unlike ifPresent.
        Preconditions.requireNonNull(predicate);
        if (!isPresent()) {
            // Returning this is the same as returning empty(), since EMPTY is the only instance
            // without a value.
            return this;
        } else {
            return predicate.test(value) ? this : empty();
        }
    }

    /**
     * 如果有数据则将执行应用一个转换函数Function，如果结果有数据则封装为Optional并且返回，否则返回空可选类
     *
     * @param mapper 数据的转换函数
     * @return 一个数据转换函数应用的可选类
     * @throws NullPointerException 如果转换函数是null则抛出异常
     */
    public <U> OptionalCompat<U> map(Function<? super T, ? extends U> mapper) {
        Preconditions.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // A mapper that returns null gives empty() rather than an optional holding null.
            return OptionalCompat.ofNullable(mapper.apply(value));
        }
    }


    /**
     * If a value is present, apply the provided {@code Optional}-bearing
     * mapping function to it, return that result, otherwise return an empty
     * {@code Optional}.  This method is similar to {@link #map(Function)},
     * but the provided mapper is one whose result is already an {@code Optional},
     * and if invoked, {@code flatMap} does not wrap it with an additional
     * {@code Optional}.
     *
     * @param <U>    The type parameter to the {@code Optional} returned by
     * @param mapper the mapping function to apply to a value, if present
     *               the mapping function
     * @return the result of applying an {@code Optional}-bearing mapping
     * function to the value of this {@code Optional}, if a value is present,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the mapping function is null or returns
     *                              a null result
     */
    public <U> OptionalCompat<U> flatMap(Function<? super T, OptionalCompat<U>> mapper) {
        Preconditions.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // Unlike map, the mapper's optional is returned as is. A null result is rejected
            // instead of being turned into empty.
            return Preconditions.requireNonNull(mapper.apply(value));
        }
    }

    /**
     * 如果有数据则返回该数据，否则返回一个补充的数据other（可以为null）
     *
     * @param other 如果没有可选数据即用该数据替补
     * @return 如果有数据则返回一个非空的数据值，否则返回替补的数据{@code other}
     */
    public T orElse(T other) {
        // other is returned unchanged and may itself be null.
        return value != null ? value : other;
    }


    /**
     * If a value is present, return the value, otherwise return the result
     * produced by the supplying function.
     *
     * @param supplier the supplying function that produces a value to be returned
     * @return the value, if present, otherwise the result produced by the supplying
     * function
     * @throws NullPointerException a value is not present, and the supplying function is null
     */
    public T orElseGet(Supplier<? extends T> supplier) {
        // The supplier is called only when empty, so it may be null or costly while a value is
        // present.
        return value != null ? value : supplier.get();
    }

    /**
     * If a value is present, return the value, otherwise throw an exception
     * produced by the exception supplying function.
     *
     * @param exceptionSupplier the supplying function that produces
     *                          an exception to be thrown
     * @return the contained value, if present
     * @throws NullPointerException if no value is present and the exception
     *                              supplying function is null
     * @throws X                    if no value is present
     *                              produced by the exception supplying function
     */
    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        if (value != null) {
            return value;
        } else {
            // If the supplier returns null, the throw statement raises NullPointerException
            // instead.
            throw exceptionSupplier.get();
        }
    }

    /**
     * Indicates whether some other object is "equal to" this Optional.
     * The other object is considered equal if:
     * <ul>
     * <li>it is also an {@code Optional} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object to be tested for equality
     * @return {code true} if the other object is "equal to" this object
     * otherwise {@code false}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalCompat)) {
            return false;
        }

        OptionalCompat<?> other = (OptionalCompat<?>) obj;
        // Only the held values are compared, so distinct instances with equal values are equal,
        // and two empties are equal.
        return Preconditions.equal(value, other.value);
    }

    /**
     * Returns the hash code value of the present value, if any.
     *
     * @return hash code value of the present value
     */
    @Override
    public int hashCode() {
        // The hash follows the held value, so optionals that are equal also hash alike, as equals
        // requires.
        return Preconditions.hashCode(value);
    }

    /**
     * Returns a non-empty string representation of this Optional suitable for
     * debugging.
     *
     * @return the string representation of this instance
     */
    @Override
    public String toString() {
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
