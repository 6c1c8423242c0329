package com.dalsaria.xfunc.b;

/** Converts one value to another. */
public interface h<T, R> {
    R a(T t);
}
