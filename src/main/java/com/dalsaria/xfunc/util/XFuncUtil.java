package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Action1;

/** Runs an action on a value only when the value is not null. */
public final class XFuncUtil {

    private XFuncUtil() {
    }

    public static <T> void callIfNotNull(T value, Action1<T> action) {
        com.dalsaria.xfunc.util.XFuncUtils.ifNotNull(value, action);
    }

    public static <T> void ifNotNull(T value, Action1<T> action) {
        com.dalsaria.xfunc.util.XFuncUtils.ifNotNull(value, action);
    }
}
