package com.dalsaria.xfunc.func;

import com.dalsaria.xfunc.b.h;

/** A one-argument function that is also handed to view models taking an {@link h}. */
public interface XFunc1<T, R> extends Func1<T, R>, h<T, R> {

    @Override
    default R a(T t) {
        return call(t);
    }
}
