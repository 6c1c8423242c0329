package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Action1;

/** Runs an action on a value only when the value is not null. */
public final class FuncUtils {

    private FuncUtils() {
    }

    public static <T> void apply(T value, Action1<T> action) {
        com.dalsaria.xfunc.util.XFuncUtils.ifNotNull(value, action);
    }

    public static <T> void invoke(T value, Action1<T> action) {
        com.dalsaria.xfunc.util.XFuncUtils.ifNotNull(value, action);
    }
}
