package com.dalsaria.xfunc.function;

/** Converts one value to another. */
public interface Converter<T, R> {
    R convert(T t);
}
