package com.dalsaria.xfunc.func;

/** Maps one value to another. */
public interface MapFunc<T, R> {
    R call(T t);
}
