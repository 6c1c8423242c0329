package com.dalsaria.xfunc.c;

import com.dalsaria.xfunc.func.Func0;

/** A factory: each {@link #create()} makes a new value. */
public class b<T> {

    private final Func0<T> creator;

    public b(Func0<T> creator) {
        this.creator = creator;
    }

    public T create() {
        return creator.call();
    }
}
