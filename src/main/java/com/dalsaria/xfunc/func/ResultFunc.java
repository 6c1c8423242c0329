package com.dalsaria.xfunc.func;

/** A request that gives a result. */
public interface ResultFunc<T> {
    T call();
}
