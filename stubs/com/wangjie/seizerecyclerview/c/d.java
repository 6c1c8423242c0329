/*
 * Stands in for SeizeRecyclerView's holder factory (com.wangjie.seizerecyclerview.c, no registry
 * serves it).
 */
package com.wangjie.seizerecyclerview.c;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c_2;

/**
 * Makes the holders of one view type. a() is called when its sub-adapter is put in a list and b()
 * when it is taken out.
 */
public abstract class d {

    protected final Context d_3;

    public d(Context context) {
        this.d_3 = context;
    }

    public abstract c_2 a(ViewGroup parent);

    public void a() {
    }

    public void b() {
    }
}
