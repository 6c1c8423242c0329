package com.allalor.a.a.d;

/**
 * A view delegate that follows its owner's life: g when shown or resumed, h when hidden or paused,
 * f when released.
 */
public abstract class b implements a_2 {

    public abstract void f();

    public abstract void g();

    public abstract void h();
}
