package com.dalsaria.xfunc.func;

/** Converts one value to another. */
public interface XFunction<T, R> {
    R call(T t);
}
