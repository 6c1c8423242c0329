package com.dalsaria.xfunc.func;

/** A one-argument function. */
public interface XFunc1<T, R> extends Func1<T, R> {
}
