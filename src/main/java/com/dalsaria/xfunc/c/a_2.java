package com.dalsaria.xfunc.c;

import com.dalsaria.xfunc.func.Action1;

/** Runs an action on a value only when the value is not null. */
public final class a_2 {

    private a_2() {
    }

    public static <T> void a(T value, Action1<T> action) {
        com.dalsaria.xfunc.util.XFuncUtils.ifNotNull(value, action);
    }
}
