/*
 * Holds either one value or nothing, in the style of Java 8's Optional, and is built on this
 * package's own Consumer, Function, Predicate and Supplier interfaces. The empty case is one
 * shared instance whose value field is null, and every accessor treats a null field as empty. map,
 * filter and flatMap can be chained: an empty input returns empty without calling the given
 * function, and map turns a null mapper result into empty through ofNullable.
 */
package com.dalsaria.leard.market.provider.support.usage.optional;

import android.support.annotation.Nullable;

import com.dalsaria.leard.market.provider.support.usage.objects.ObjectHelper;
import com.dalsaria.leard.market.provider.support.usage.functional.Consumer;
import com.dalsaria.leard.market.provider.support.usage.functional.Function;
import com.dalsaria.leard.market.provider.support.usage.functional.Predicate;
import com.dalsaria.leard.market.provider.support.usage.Supplier;

import java.util.NoSuchElementException;

/**
 * 仿照Java8 的 Optional，值不能为null。
 */
public class Optional<T> {

    /**
     * Shared by every empty() call whatever T is; it holds no element, so the unchecked cast in
     * empty() can never hand out a value of the wrong type.
     */
    private static final Optional<?> EMPTY = new Optional<>();

    private final T value;

    private Optional() {
        this.value = null;
    }

    public static <T> Optional<T> empty() {
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>) EMPTY;
        return t;
    }

    private Optional(T value) {
        // Every non-empty instance is built here, with its value passed through
        // ObjectHelper.requireNonNull.
        this.value = ObjectHelper.requireNonNull(value);
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(@Nullable T value) {
        // A null value gives the shared empty instance, and any other value goes through of().
        return value == null ? empty() : of(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * An empty Optional returns itself without running the predicate. A present one returns itself
     * if the test passes, otherwise the shared empty instance.
     */
    public Optional<T> filter(Predicate<? super T> predicate) {
        ObjectHelper.requireNonNull(predicate);
        if (!isPresent()) {
            return this;
        } else {
            return predicate.test(value) ? this : empty();
        }
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        ObjectHelper.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // The result is wrapped with ofNullable, so a mapper that returns null yields empty().
            return Optional.ofNullable(mapper.apply(value));
        }
    }

    public <U> Optional<U> flatMap(Function<? super T, Optional<U>> mapper) {
        ObjectHelper.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // The mapper's own Optional is returned as is, not wrapped again.
            return ObjectHelper.requireNonNull(mapper.apply(value));
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        // The supplier runs only when this is empty.
        return value != null ? value : other.get();
    }

    /**
     * When empty, the Throwable from the supplier is thrown as the declared type X.
     */
    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        if (value != null) {
            return value;
        } else {
            throw exceptionSupplier.get();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        Optional<?> other = (Optional<?>) obj;
        // Compares the held values, so two empty Optionals are equal. A null obj fails the
        // instanceof check above and gives false.
        return ObjectHelper.isEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashCodeOf(value);
    }

    @Override
    public String toString() {
        // For example, of(5) prints OptionalCompat[5].
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
