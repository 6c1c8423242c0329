/*
 * Adapter that calls onSelect and enterTransition on each bound BaseRecyclerHolder. With tracking
 * on, it keeps bound holders in a set and holds their transitions while this list or an enclosing
 * VerticalGridView scrolls. Once both are idle, it runs enterTransition on every tracked holder
 * 150 ms later. The scroll and attach listeners are created lazily and are registered in
 * onAttachedToRecyclerView only if tracking is already on at that moment, so
 * setTrackingEnabled(true) must come before attachment. onDetachedFromRecyclerView removes the
 * listeners and the pending task, and clears the set.
 */
package com.dalsaria.leard.market.ui.screen.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.xlog.XLog;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScrollAwareAdapter extends a_2 {

    /**
     * Tag for XLog debug output.
     */
    public static final String TAG = "d";

    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Last state reported to the shared scroll listener. The same listener is added to the parent
     * grid, so parent events also overwrite this value.
     */
    private int scrollState;

    /**
     * Null while tracking is off. Otherwise holds holders that are bound and not yet recycled.
     */
    private Set<BaseRecyclerHolder> visibleHolders;
    /**
     * Created on the first idle event and reused afterwards. It keeps a weak reference to the set
     * that was current when it was created.
     */
    private ItemsRefreshTask pendingTask;
    /**
     * Enclosing VerticalGridView found when the list attaches to a window; null otherwise.
     */
    private RecyclerView parentRecyclerView;
    private View.OnAttachStateChangeListener attachListener;

    /**
     * Passes the delegate through a(delegate) on a fresh adapter.
     */
    public static ScrollAwareAdapter create(f delegate) {
        ScrollAwareAdapter adapter = new ScrollAwareAdapter();
        adapter.a(delegate);
        return adapter;
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof BaseRecyclerHolder) {
            BaseRecyclerHolder scrollAwareHolder = (BaseRecyclerHolder) holder;
            // Called on every bind, before the transition decision, with the holder's g() value.
            scrollAwareHolder.onSelect(scrollAwareHolder, scrollAwareHolder.g());

            // With tracking on, the holder is recorded and animates now only if nothing is
            // scrolling; otherwise it waits for the refresh task. With tracking off, it animates
            // at once.
            if (visibleHolders != null) {
                visibleHolders.add(scrollAwareHolder);
                if (!isScrolling()) {
                    scrollAwareHolder.enterTransition();
                }
            } else {
                scrollAwareHolder.enterTransition();
            }
        }
    }

    /**
     * When enabled, bound holders are tracked and their enter transitions wait until scrolling stops.
     */
    public void setTrackingEnabled(boolean enabled) {
        if (enabled) {
            visibleHolders = new HashSet<>();
        } else {
            visibleHolders = null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull c_2 holder) {
        super.onViewRecycled(holder);
        XLog.d(TAG, "holderChangedRemove:" + this);
        if (holder instanceof BaseRecyclerHolder) {
            BaseRecyclerHolder scrollAwareHolder = (BaseRecyclerHolder) holder;
            // Resets the holder and drops it from the set, so a later refresh task does not
            // animate a recycled view.
            scrollAwareHolder.reset();

            if (visibleHolders != null) {
                visibleHolders.remove(holder);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // This lookup is only logged; parentRecyclerView itself is set by the attach listener.
        RecyclerView parent = findParentRecyclerView(recyclerView);
        XLog.d(TAG, "parentRecyclerView:" + parent);

        if (visibleHolders != null) {
            RecyclerView.OnScrollListener scrollListener = getScrollListener();
            View.OnAttachStateChangeListener attachListener = getAttachStateListener();
            // Removing each listener before adding it keeps a repeated attach from registering it
            // twice.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.removeOnAttachStateChangeListener(attachListener);
            recyclerView.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        Set<BaseRecyclerHolder> holders = visibleHolders;
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (attachListener != null) {
            recyclerView.removeOnAttachStateChangeListener(attachListener);
        }
        if (pendingTask != null) {
            recyclerView.removeCallbacks(pendingTask);
        }
        // Also unhooks the parent grid in case the list is detached without a window-detach event.
        if (parentRecyclerView != null) {
            parentRecyclerView.removeOnScrollListener(scrollListener);
            parentRecyclerView.removeCallbacks(pendingTask);
            parentRecyclerView = null;
        }
        // Clearing the set empties it for the refresh task, which shares the same set.
        if (holders != null) {
            holders.clear();
        }
    }

    /**
     * Only a HorizontalGridView gets a parent. The method walks every ancestor and returns the
     * nearest VerticalGridView, for example a horizontal row inside a vertical page.
     */
    private RecyclerView findParentRecyclerView(View view) {
        if (!(view instanceof HorizontalGridView)) return null;

        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof VerticalGridView) {
                return (RecyclerView) parent;
            }
        }
        return null;
    }

    private boolean isScrolling() {
        // True while this list or the parent grid is not idle; a transition is deferred if either
        // one moves.
        return scrollState != RecyclerView.SCROLL_STATE_IDLE
                || (parentRecyclerView != null
                && parentRecyclerView.getScrollState() != (RecyclerView.SCROLL_STATE_IDLE));
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Logs the previous state before it is replaced by newState.
                    XLog.d(TAG, "scrollState:onScrollStateChanged:" + scrollState);
                    scrollState = newState;
                    // When both lists are idle, any pending run is cancelled and reposted 150 ms
                    // later, on whichever RecyclerView sent the event, so several idle events
                    // collapse into one refresh.
                    if (!isScrolling()) {
                        recyclerView.removeCallbacks(pendingTask);
                        if (pendingTask == null) {
                            pendingTask = new ItemsRefreshTask(visibleHolders);
                        }
                        recyclerView.postDelayed(pendingTask, 150);
                    }
                }
            };
        }
        return scrollListener;
    }

    public View.OnAttachStateChangeListener getAttachStateListener() {
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    XLog.d(TAG, "onViewAttachedToWindow");
                    // v is the RecyclerView the listener was added to, so the parent lookup starts
                    // from the list itself.
                    parentRecyclerView = findParentRecyclerView(v);
                    if (parentRecyclerView != null) {
                        // The parent gets the same listener, so its scroll stops also trigger the
                        // refresh.
                        parentRecyclerView.removeOnScrollListener(scrollListener);
                        parentRecyclerView.addOnScrollListener(scrollListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (parentRecyclerView != null) {
                        parentRecyclerView.removeOnScrollListener(scrollListener);
                        parentRecyclerView.removeCallbacks(pendingTask);
                        parentRecyclerView = null;
                    }
                }
            };
        }
        return attachListener;
    }

    private static class ItemsRefreshTask implements Runnable {

        /**
         * A weak reference, so the posted task does not keep the holder set alive.
         */
        private WeakReference<Set<BaseRecyclerHolder>> holdersRef;

        public ItemsRefreshTask(Set<BaseRecyclerHolder> holders) {
            holdersRef = new WeakReference<>(holders);
        }

        @Override
        public void run() {
            final Set<BaseRecyclerHolder> holders = holdersRef.get();
            if (holders != null) {
                // Runs on every tracked holder, including ones whose transition already ran at
                // bind time.
                for (BaseRecyclerHolder holder : holders) {
                    holder.enterTransition();
                }
            }
        }
    }
}
