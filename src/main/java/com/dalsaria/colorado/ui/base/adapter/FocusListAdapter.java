/*
 * Generic list adapter built on c<T>. It prunes incoming lists before the superclass sees them,
 * copies the RecyclerView's activated state onto each item view it binds, and re-seats focus after
 * the b(int) and a(int, int) updates. The RecyclerView captured in a(RecyclerView) is shared by
 * binding and the refocus task, and until it is set both do nothing.
 */
package com.dalsaria.colorado.ui.base.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

import java.util.Iterator;
import java.util.List;

public class FocusListAdapter<T> extends c<T> {
    private RecyclerView recyclerView;
    /**
     * Last posted refocus task, kept so that a newer request can cancel it.
     */
    private Runnable focusRunnable;

    @Nullable
    public T getItemSafely(int position) {
        // Returns null rather than calling a(position) when the index check against i() fails.
        if (ListUtils.isValidIndex(i(), position)) {
            return a(position);
        }
        return null;
    }

    @Override
    public void a(@Nullable List<T> newData) {
        filterList(newData);
        super.a(newData);
    }

    @Override
    public void b(@Nullable List<T> newData) {
        filterList(newData);
        super.b(newData);
    }

    /**
     * Mutates the caller's list in place, dropping each element t for which d(a(t)) is false, so
     * a(List) and b(List) pass the pruned list on to the superclass. A null list is left alone.
     */
    private void filterList(@Nullable List<T> newData) {
        if (newData == null) return;
        Iterator<T> iterator = newData.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (!d(a(t))) {
                iterator.remove();
            }
        }
    }

    @Override
    public void a(c_2 holder, SeizePosition sp) {
        // Writes only when the two states differ, and does so before the superclass binds.
        if (holder.itemView != null && recyclerView != null) {//修正里哦的激活状态
            if (holder.itemView.isActivated() != recyclerView.isActivated())
                holder.itemView.setActivated(recyclerView.isActivated());
        }
        super.a(holder, sp);
    }

    public void notifyRangeChanged() {
        b_3.notifyItemRangeChanged(0, b_3.getItemCount());
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void b(int position) {
        super.b(position);
        scheduleFocusRefresh();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        super.a(positionStart, itemCount);
        scheduleFocusRefresh();
    }

    private void scheduleFocusRefresh() {
        if (recyclerView == null) return;
        // Cancelling the previous task first means a burst of calls within 100 ms yields a single
        // refocus.
        recyclerView.removeCallbacks(focusRunnable);
        focusRunnable = () -> {
            View focusChild = recyclerView.findFocus();
            if (focusChild == null) return;
            // Clearing and then requesting focus on the same view makes it go through a focus
            // change again.
            focusChild.clearFocus();
            focusChild.requestFocus();
        };
        recyclerView.postDelayed(focusRunnable, 100);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
