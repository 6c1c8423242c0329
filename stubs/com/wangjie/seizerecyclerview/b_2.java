/*
 * Stands in for SeizeRecyclerView's base sub-adapter (com.wangjie.seizerecyclerview, no registry
 * serves it).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c.d;

import java.util.ArrayList;
import java.util.List;

/**
 * A sub-adapter whose holders come from factories (d) registered per view type. It tells the
 * composing adapter (b_3) about its changes at its own positions.
 */
public abstract class b_2 implements f {

    /** The composing adapter this sub-adapter is part of, once it is added to one. */
    protected a_2 b_3;

    private final SparseArray<d> factories = new SparseArray<>();
    private final List<View> pendingHeaders = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView recyclerView;

    /** The item at the position. */
    public abstract Object a(int position);

    @Override
    public abstract int d_();

    /** View type of the item at the position; 0 unless a subclass sorts items into types. */
    @Override
    public int e(int position) {
        return 0;
    }

    /** Registers the holder factory for a view type. */
    public void a(int viewType, d factory) {
        factories.put(viewType, factory);
        if (recyclerView != null) {
            factory.a();
        }
    }

    /** Whether a holder factory is registered for the view type. */
    public boolean d(int viewType) {
        return factories.get(viewType) != null;
    }

    @Override
    public c_2 a(ViewGroup parent, int viewType) {
        d factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("no holder factory for view type " + viewType);
        }
        return factory.a(parent);
    }

    /** Binds the holder to the item: its c() step. */
    @Override
    public void a(c_2 holder, SeizePosition position) {
        holder.c(holder, position);
    }

    @Override
    public void a(a_2 root) {
        this.b_3 = root;
        for (View header : pendingHeaders) {
            root.addHeaderView(header);
        }
        pendingHeaders.clear();
        for (View footer : footers) {
            root.addFooterView(footer);
        }
    }

    /** Shows the view above all items of the list this sub-adapter is part of. */
    public void addHeaderView(View header) {
        if (b_3 != null) {
            b_3.addHeaderView(header);
        } else {
            pendingHeaders.add(header);
        }
    }

    /** Shows the view below all items of the list this sub-adapter is part of; once per view. */
    public void addFooterView(View footer) {
        if (footers.contains(footer)) {
            return;
        }
        footers.add(footer);
        if (b_3 != null) {
            b_3.addFooterView(footer);
        }
    }

    /** The list this sub-adapter shows in; its holder factories are told they are in use. */
    @Override
    public void a(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        for (int i = 0; i < factories.size(); i++) {
            factories.valueAt(i).a();
        }
    }

    /** The list no longer shows this sub-adapter; its holder factories are told. */
    @Override
    public void c(RecyclerView recyclerView) {
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView = null;
        for (int i = 0; i < factories.size(); i++) {
            factories.valueAt(i).b();
        }
    }

    private int start() {
        return b_3 == null ? -1 : b_3.b(this);
    }

    /** All items changed. */
    public void f() {
        if (b_3 != null) {
            b_3.notifyDataSetChanged();
        }
    }

    /** The item at the position changed. */
    public void b(int position) {
        int start = start();
        if (start >= 0) {
            b_3.notifyItemChanged(start + position);
        }
    }

    /** Items were inserted at the position. */
    public void a(int positionStart, int itemCount) {
        int start = start();
        if (start >= 0) {
            b_3.notifyItemRangeInserted(start + positionStart, itemCount);
        }
    }

    /** Items changed from the position on. */
    public void b(int positionStart, int itemCount) {
        int start = start();
        if (start >= 0) {
            b_3.notifyItemRangeChanged(start + positionStart, itemCount);
        }
    }
}
