package com.dalsaria.xfunc.func;

/** A request that gives no result. */
public interface VoidFunc {
    void call();
}
