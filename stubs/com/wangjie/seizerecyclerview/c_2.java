/*
 * Stands in for SeizeRecyclerView's view holder (com.wangjie.seizerecyclerview, no registry serves
 * it), under the obfuscated name the app's holders extend.
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of the composed adapter. Each bind calls c() with the item's SeizePosition, which
 * g() returns until the next bind. a(holder, position) and b(holder, position) are the two steps
 * of a bind for holders that split it (see e.b). a() (no arguments) runs when the holder is
 * recycled and e() when its view leaves the window.
 */
public class c_2 extends RecyclerView.ViewHolder {

    SeizePosition seizePosition;

    public c_2(View itemView) {
        super(itemView);
    }

    /** The position of the item bound last, or null before the first bind. */
    public SeizePosition g() {
        return seizePosition;
    }

    public SeizePosition getSeizePosition() {
        return g();
    }

    /** Binds the item. */
    public void c(c_2 holder, SeizePosition position) {
    }

    /** First step of a split bind: the item's own data. */
    public void a(c_2 holder, SeizePosition position) {
    }

    /** Second step of a split bind: what may come later, such as images. */
    public void b(c_2 holder, SeizePosition position) {
    }

    /** The holder is recycled. */
    public void a() {
    }

    /** The holder's view left the window. */
    public void e() {
    }
}
