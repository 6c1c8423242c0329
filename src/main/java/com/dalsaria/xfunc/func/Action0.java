package com.dalsaria.xfunc.func;

/** An action of no argument. */
public interface Action0 {
    void call();
}
