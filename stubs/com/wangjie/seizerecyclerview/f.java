/*
 * Stands in for SeizeRecyclerView's sub-adapter contract (com.wangjie.seizerecyclerview, no
 * registry serves it).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A sub-adapter that a_2 composes: its items, their view types, holders and binding. Positions are
 * its own (0 .. d_() - 1); a_2 maps them into the whole list.
 */
public interface f {

    /** Number of items. */
    int d_();

    /** View type of the item at the position. */
    int e(int position);

    c_2 a(ViewGroup parent, int viewType);

    void a(c_2 holder, SeizePosition position);

    /** The composed adapter this sub-adapter is part of. */
    void a(a_2 root);

    void a(RecyclerView recyclerView);

    void c(RecyclerView recyclerView);
}
