package com.dalsaria.xfunc.lazy;

import com.dalsaria.xfunc.func.Func0;

/** Holds how to make a value; the callers only declare these holders. */
public class Lazy<T> {

    private final Func0<T> creator;

    public Lazy(Func0<T> creator) {
        this.creator = creator;
    }
}
