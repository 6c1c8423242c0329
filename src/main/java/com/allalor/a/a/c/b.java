package com.allalor.a.a.c;

import java.lang.ref.WeakReference;

/**
 * Base class of presenters: the view they serve is attached to them (a, attach and attachView
 * are the same), held weakly so that a presenter never keeps a closed screen alive.
 */
public class b implements a_2 {

    private WeakReference<com.allalor.a.a.d.a_2> view;

    public void a(com.allalor.a.a.d.a_2 view) {
        this.view = new WeakReference<>(view);
    }

    public void attach(com.allalor.a.a.d.a_2 view) {
        a(view);
    }

    public void attachView(com.allalor.a.a.d.a_2 view) {
        a(view);
    }
}
