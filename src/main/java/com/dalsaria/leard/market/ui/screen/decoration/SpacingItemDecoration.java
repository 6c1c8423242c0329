/*
 * Item decoration that spaces list items along one axis. Along HORIZONTAL it sets left and right
 * offsets, and along any other orientation value it sets top and bottom offsets. The first item
 * gets the first offset, every later item gets spacing before it, and the last item also gets the
 * last offset after it. For example, horizontally with spacing 20, firstLeftOffset 40,
 * lastRightOffset 30 and three items: item 0 has left 40, item 1 has left 20, and item 2 has left
 * 20 and right 30. A single item is both first and last, so it gets both offsets.
 */
package com.dalsaria.leard.market.ui.screen.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int spacing;
    private int orientation;
    private int firstTopOffset;
    private int firstLeftOffset;
    private int lastBottomOffset;
    private int lastRightOffset;

    public SpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Starts from zero on all four sides; below, left or top, and for the last item right or bottom, is set.
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        if (orientation == HORIZONTAL) {
            if (parent.getChildLayoutPosition(view) == 0) {
                //第一个
                outRect.left = firstLeftOffset != 0 ? firstLeftOffset : 0;
            } else {
                outRect.left = spacing;
            }
            // The last position comes from state.getItemCount(), so it follows the item count of
            // the current layout pass.
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.right = lastRightOffset;
            }
        } else {
            if (parent.getChildLayoutPosition(view) == 0) {
                //第一个
                outRect.top = firstTopOffset != 0 ? firstTopOffset : 0;
            } else {
                outRect.top = spacing;
            }
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = lastBottomOffset;
            }
        }
    }

    public void setFirstTopOffset(int firstTopOffset) {
        this.firstTopOffset = firstTopOffset;
    }

    public void setLastBottomOffset(int lastBottomOffset) {
        this.lastBottomOffset = lastBottomOffset;
    }

    public void setFirstLeftOffset(int firstLeftOffset) {
        this.firstLeftOffset = firstLeftOffset;
    }

    public void setLastRightOffset(int lastRightOffset) {
        this.lastRightOffset = lastRightOffset;
    }
}
