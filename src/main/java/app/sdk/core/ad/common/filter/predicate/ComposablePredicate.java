/*
 * Abstract predicate with static helpers that combine several predicates into one.
 */
package app.sdk.core.ad.common.filter.predicate;

public abstract class ComposablePredicate<T> {

    @SafeVarargs
    public static <T> ComposablePredicate< T> and(final ComposablePredicate<T>... predicates) {
        // A single predicate is returned itself, without wrapping. Zero predicates give a
        // predicate that is always true, and evaluation stops at the first false, in array order.
        return (1 == predicates.length)
                ? predicates[0]
                : new ComposablePredicate<T>() {
            @Override
            public boolean test(T param) {
                // The varargs array is captured, not copied, so changes to an array passed in
                // directly show up in later tests.
                for (ComposablePredicate<T> predicate : predicates) {
                    if (!predicate.test(param))
                        return false;
                }
                return true;
            }
        };
    }

    @SafeVarargs
    public static <T> ComposablePredicate<T> or(final ComposablePredicate<T>... predicates) {
        // A single predicate is returned as is. Zero predicates give a predicate that is always
        // false, and evaluation stops at the first true.
        return (1 == predicates.length)
                ? predicates[0]
                : new ComposablePredicate<T>() {
            @Override
            public boolean test(T param) {
                for (ComposablePredicate<T> predicate : predicates) {
                    if (predicate.test(param))
                        return true;
                }
                return false;
            }
        };
    }

    public abstract boolean test(T param);
}
