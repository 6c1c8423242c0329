package com.ralrerix.ralrerix_base_support.usage.compat;

import com.dalsaria.leard.market.provider.support.usage.objects.ObjectHelper;

/** Null checks, equality and hash codes that tolerate null, for OptionalCompat. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T requireNonNull(T obj) {
        return ObjectHelper.requireNonNull(obj);
    }

    public static boolean equal(Object a, Object b) {
        return ObjectHelper.isEqual(a, b);
    }

    public static int hashCode(Object o) {
        return ObjectHelper.hashCodeOf(o);
    }
}
