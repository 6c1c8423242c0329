/*
 * List adapter based on c. It prunes incoming lists before the base a(List) and b(List) receive
 * them, copies the RecyclerView's activated state onto each bound item view, and, after the two
 * range callbacks, re-requests focus on the currently focused view 100 ms later. The RecyclerView
 * reference is captured in a(RecyclerView) and stays null until then, so binding and focus restore
 * do nothing before attachment.
 */
package com.dalsaria.leard.market.ui.screen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

import java.util.Iterator;
import java.util.List;

public class FilterableAdapter<T> extends c<T> {

    private RecyclerView recyclerView;
    private Runnable focusRunnable;

    /**
     * Returns null for an index that CollectionUtils.isValidIndex rejects against i(), instead of
     * calling a(index).
     */
    @Nullable
    public T getItemAt(int index) {
        if (CollectionUtils.isValidIndex(i(), index)) {
            return a(index);
        }
        return null;
    }

    @Override
    public void a(@Nullable List<T> items) {
        removeFilteredItems(items);
        super.a(items);
    }

    @Override
    public void b(@Nullable List<T> items) {
        removeFilteredItems(items);
        super.b(items);
    }

    /**
     * Removes, in the caller's own list, every item for which d(a(item)) is false. A null list is
     * left as is.
     */
    private void removeFilteredItems(@Nullable List<T> items) {
        if (items == null) return;

        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (!d(a(iterator.next()))) {
                iterator.remove();
            }
        }
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        // Updates the view only when its activated state differs, before the base binding runs.
        if (holder.itemView != null && recyclerView != null) {
            if (holder.itemView.isActivated() != recyclerView.isActivated()) {
                holder.itemView.setActivated(recyclerView.isActivated());
            }
        }
        super.a(holder, seizePosition);
    }

    public void refresh() {
        // Notifies every position from 0 up to b_3's current item count.
        b_3.notifyItemRangeChanged(0, b_3.getItemCount());
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void b(int start) {
        super.b(start);
        // Runs after the base method, so focus is restored once the change has been applied.
        restoreFocus();
    }

    @Override
    public void a(int start, int count) {
        super.a(start, count);
        restoreFocus();
    }

    /**
     * Cancels any restore that is still pending, so a quick series of changes leads to one run 100
     * ms after the last. Clearing and then requesting focus re-applies focus to the same view.
     */
    private void restoreFocus() {
        if (recyclerView == null) {
            return;
        }

        recyclerView.removeCallbacks(focusRunnable);
        focusRunnable = () -> {
            View root = recyclerView.findFocus();
            if (root == null) return;

            root.clearFocus();
            root.requestFocus();
        };
        recyclerView.postDelayed(focusRunnable, 100);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
