package com.dalsaria.xfunc.factory;

import com.dalsaria.xfunc.func.Func0;

/** A factory: each {@link #create()} makes a new value. */
public class Factory<T> {

    private final Func0<T> creator;

    public Factory(Func0<T> creator) {
        this.creator = creator;
    }

    public T create() {
        return creator.call();
    }
}
