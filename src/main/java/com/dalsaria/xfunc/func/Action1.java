package com.dalsaria.xfunc.func;

/** An action on one value; the util classes hand it a value that is not null. */
public interface Action1<T> {
    void call(T t);
}
