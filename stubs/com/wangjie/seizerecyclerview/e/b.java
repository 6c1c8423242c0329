/*
 * Stands in for SeizeRecyclerView's plain view holder (com.wangjie.seizerecyclerview.e, no registry
 * serves it).
 */
package com.wangjie.seizerecyclerview.e;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

/**
 * A holder that binds in two steps: a() with the item, then b().
 */
public abstract class b extends c_2 {

    public b(View itemView) {
        super(itemView);
    }

    @Override
    public void c(c_2 holder, SeizePosition position) {
        a(holder, position);
        b(holder, position);
    }

    @Override
    public abstract void a(c_2 holder, SeizePosition position);

    @Override
    public abstract void b(c_2 holder, SeizePosition position);
}
