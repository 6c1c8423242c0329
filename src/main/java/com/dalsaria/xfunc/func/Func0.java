package com.dalsaria.xfunc.func;

/** A function of no argument that gives a value. */
public interface Func0<T> {
    T call();
}
