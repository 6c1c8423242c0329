package com.dalsaria.leard.market.provider.support.usage.objects;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Supplier;

/**
 * This class consists of static utility methods for operating on objects.
 * These utilities include null-safe or null-tolerant methods for computing the hash code
 * of an object, returning a string for an object,
 * comparing two objects.
 *
 */

public final class ObjectHelper {

    /**
     * 禁止构造
     */
    private ObjectHelper() {
        // Throwing here also stops instances being made through reflection.
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    /**
     * Returns {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true}
     * is returned and if exactly one argument is {@code null}, {@code
     * false} is returned.  Otherwise, equality is determined by using
     * the {@link Object#equals equals} method of the first
     * argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     * @see Object#equals(Object)
     */
    public static boolean isEqual(Object a, Object b) {
        // equals is only ever called on a non-null a. b may be null and is passed through.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Returns {@code true} if the arguments are deeply equal to each other
     * and {@code false} otherwise.
     * Two {@code null} values
     * are deeply equal.  If both arguments are arrays, the algorithm
     * in {@link Arrays#deepEquals(Object[], Object[]) Arrays.deepEquals} is
     * used
     * to determine equality. Otherwise, equality is determined via the
     * {@link Object#equals equals} method of the first argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for deep equality
     * @return {@code true} if the arguments are deeply equal to each other
     * @see Arrays#deepEquals(Object[], Object[])
     */
    public static boolean deepEquals(Object a, Object b) {
        // An identity match also makes two nulls equal.
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            // Unlike Arrays.deepEquals alone, a non-array argument compared with an array gives
            // false because their component types differ.
            return ArrayEquals.arrayEquals(a, b);
        }
    }

    /**
     * Returns the hash code of a non-{@code null} argument and 0 for
     * a {@code null} argument.
     *
     * @param o an object
     * @return the hash code of a non-{@code null} argument and 0 for
     * a {@code null} argument
     * @see Object#hashCode
     */
    public static int hashCodeOf(Object o) {
        // A null argument gives 0.
        return (o != null ? o.hashCode() : 0);
    }

    /**
     * Generates a hash code for a sequence of input values. The hash
     * code is generated as if all the input values were placed into an
     * array, and that array were hashed by calling {@link
     * Arrays#hashCode(Object[])}.
     * <p>
     * <b>Warning: When a single object reference is supplied, the returned
     * value does not equal the hash code of that object reference.</b> This
     * value can be computed by calling {@link #hashCodeOf(Object)}.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     * @see Arrays#hashCode(Object[])
     */
    public static int hashOf(Object... values) {
        // For one argument x the result is 31 + x.hashCode(). No arguments give 1, and a null
        // varargs array gives 0.
        return Arrays.hashCode(values);
    }

    /**
     * Returns the result of calling {@code toString} for a non-{@code
     * null} argument and {@code "null"} for a {@code null} argument.
     *
     * @param o an object
     * @return the result of calling {@code toString} for a non-{@code
     * null} argument and {@code "null"} for a {@code null} argument
     * @see Object#toString
     * @see String#valueOf(Object)
     */
    public static String stringOf(Object o) {
        // A null argument gives the four-character text "null", not a null reference.
        return String.valueOf(o);
    }

    /**
     * Returns the result of calling {@code toString} on the first argument
     * if the first argument is not {@code null} and returns the second
     * argument otherwise.
     *
     * @param o           an object
     * @param nullDefault string to return if the first argument is
     *                    {@code null}
     * @return the result of calling {@code toString} on the first
     * argument if it is not {@code null} and the second argument
     * otherwise.
     */
    public static String toStringOrDefault(Object o, String nullDefault) {
        // nullDefault is returned as given, including null.
        return (o != null) ? o.toString() : nullDefault;
    }

    /**
     * Returns 0 if the arguments are identical and {@code
     * c.compare(a, b)} otherwise.
     * Consequently, if both arguments are
     * {@code null} 0 is returned.
     * <p>
     * Note that if one of the arguments is {@code null}, a {@code
     * NullPointerException} may or may not be thrown depending on
     * what ordering policy, if any, the {@link Comparator Comparator}
     * chooses to have for {@code null} values.
     *
     * @param <T> the type of the objects being compared
     * @param a   an object
     * @param b   an object to be compared with {@code a}
     * @param c   the {@code Comparator} to compare the first two arguments
     * @return 0 if the arguments are identical and {@code
     * c.compare(a, b)} otherwise.
     * @see Comparable
     * @see Comparator
     */
    public static <T> int compare(T a, T b, Comparator<? super T> c) {
        // An identity match skips the comparator, so compare(null, null, c) is 0 even for a
        // comparator that rejects nulls.
        return (a == b) ? 0 : c.compare(a, b);
    }

    /**
     * Checks that the specified object reference is not {@code null}.
     *
     * @param obj the object reference to check for nullity
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            // The exception has no message. Use requireNonNullWithMessage when the caller needs
            // one.
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a customized {@link NullPointerException} if it is.
     *
     * @param obj     the object reference to check for nullity
     * @param message detail message to be used in the event that a {@code
     *                NullPointerException} is thrown
     * @param <T>     the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a customized {@link NullPointerException} if it is.
     * <p>
     * Unlike the method {@link #requireNonNullWithMessage(Object, String)},
     * this method allows creation of the message to be deferred until
     * after the null check is made.
     *
     * @param obj             the object reference to check for nullity
     * @param messageSupplier supplier of the message to be used with the
     *                        {@code NullPointerException} thrown if the check fails. The
     *                        return value from this supplier's {@link Supplier#get get}
     *                        method will be the message used for the
     *                        {@code NullPointerException}.
     * @param <T>             the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNullWithSupplier(T obj, Supplier<String> messageSupplier) {
        if (obj == null) {
            // The supplier runs only when obj is null, so building the message costs nothing on
            // success. A null supplier still ends in a NullPointerException here.
            throw new NullPointerException(messageSupplier.get());
        }
        return obj;
    }

    /**
     * Returns {@code true} if the provided reference is {@code null} otherwise
     * returns {@code false}.
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is {@code null}
     * otherwise {@code false}
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Returns {@code true} if the provided reference is non-{@code null}
     * otherwise returns {@code false}.
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is non-{@code null}
     * otherwise {@code false}
     */
    public static boolean nonNull(Object obj) {
        return obj != null;
    }

}
