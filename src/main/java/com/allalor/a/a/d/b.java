package com.allalor.a.a.d;

import com.allalor.mvp.layer.viewer.BaseViewer;

/**
 * A view delegate that follows its owner's life: g when shown or resumed, h when hidden or paused,
 * f when released.
 */
public abstract class b implements BaseViewer {

    public abstract void f();

    public abstract void g();

    public abstract void h();
}
