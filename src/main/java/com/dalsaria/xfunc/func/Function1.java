package com.dalsaria.xfunc.func;

/** Converts one value to another. */
public interface Function1<T, R> {
    R apply(T t);
}
