package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Action1;

/** Runs an action on a value only when the value is not null. */
public final class XFuncUtils {

    private XFuncUtils() {
    }

    public static <T> void ifNotNull(T value, Action1<T> action) {
        if (value != null) {
            action.call(value);
        }
    }

    public static <T> void invoke(T value, Action1<T> action) {
        ifNotNull(value, action);
    }

    public static <T> void whenNotNull(T value, Action1<T> action) {
        ifNotNull(value, action);
    }
}
