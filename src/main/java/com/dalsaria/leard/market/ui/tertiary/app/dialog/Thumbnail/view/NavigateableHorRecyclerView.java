/*
 * Makes the thumbnail strip drive a PageNavigator. bindNavigator stores the navigator and gives it
 * the item count. After that, the parent class's onPositionChanged reports each change, from a
 * throttled left or right key or from setSelectedPosition, and this class forwards it. In touch
 * mode, a scroll listener also reports when the first visible item changes, mapped through the
 * adapter's toRealPosition.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.adapter.ThumbnailRecyclerAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.listener.PageNavigator;
import com.dalsaria.palaemon.leanback.GridLayoutManager;

/**
 * 定义: 可接收 PageNavigator 的RecyclerView
 */

public class NavigateableHorRecyclerView extends ThumbnailRecyclerView {

    /**
     * Null until bindNavigator runs, so changes reported before that reach only the parent's
     * listener.
     */
    private PageNavigator callback;


    public NavigateableHorRecyclerView(Context context) {
        super(context);
    }

    public NavigateableHorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigateableHorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void bindNavigator(final PageNavigator navigator, int itemCount) {
        callback = navigator;
        // The count is set before any position, because NavigatiorView ignores positions while its
        // count is zero.
        callback.setItemCount(itemCount);
        if (isInTouchMode()) addOnScrollListener(new OnScrollListener() {
            // This listener keeps its own scroll state, separate from the parent's lastPosition.
            // Because it starts at 0, a first visible item of 0 is not reported.
            private int lastPosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Adapter<ViewHolder> a = (Adapter<ViewHolder>) recyclerView.getAdapter();

                if (a instanceof ThumbnailRecyclerAdapter) {
                    // Stays -1 when the layout manager is neither type, and is still passed to
                    // toRealPosition.
                    int index = -1;
                    LayoutManager m = recyclerView.getLayoutManager();
                    if (m instanceof GridLayoutManager) {
                        GridLayoutManager layoutManager = (GridLayoutManager) m;
                        index = layoutManager.getFirstVisibleIndex();
                    } else if (m instanceof android.support.v7.widget.LinearLayoutManager) {
                        index = ((android.support.v7.widget.LinearLayoutManager) m).findFirstVisibleItemPosition();
                    }

                    ThumbnailRecyclerAdapter rAdapter = (ThumbnailRecyclerAdapter) a;
                    int tmpPosition = rAdapter.toRealPosition(index);

                    if (lastPosition != tmpPosition) {
                        // The change goes to the navigator directly, not through this view's
                        // onPositionChanged, so the SelectionListener is not told about scroll
                        // changes.
                        navigator.onPositionChanged(lastPosition, tmpPosition);
                        lastPosition = tmpPosition;
                    }
                }

            }
        });

    }

    @Override
    public void onPositionChanged(int orgPosition, int nowPosition) {
        super.onPositionChanged(orgPosition, nowPosition);
        // Runs after super, which has already told the SelectionListener and stored nowPosition.
        if (callback != null) callback.onPositionChanged(orgPosition, nowPosition);
    }


}
