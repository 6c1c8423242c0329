/*
 * An item decoration that puts a fixed gap before every item except the first, along one axis:
 * left offsets for HORIZONTAL, top offsets for any other orientation value. The first item instead
 * gets a settable leading offset, and the last item a settable trailing offset. Both are 0 until
 * their setters are called.
 */
package com.dalsaria.colorado.view.blur;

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

    private int bottomOffset;

    private int rightOffset;

    public SpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect is reused across items, so all four sides are cleared first.
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        if (orientation == HORIZONTAL) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = firstLeftOffset != 0 ? firstLeftOffset : 0;
            } else {
                outRect.left = spacing;
            }
            // For example, vertical with spacing 10 and three items gives tops of firstTopOffset,
            // 10 and 10, and only the third item gets bottomOffset; a single item gets both the
            // first and the last offsets.
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.right = rightOffset;
            }
        } else {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = firstTopOffset != 0 ? firstTopOffset : 0;
            } else {
                outRect.top = spacing;
            }
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = bottomOffset;
            }
        }
    }

    public void setFirstTopOffset(int firstTopOffset) {
        this.firstTopOffset = firstTopOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void setFirstLeftOffset(int firstLeftOffset) {
        this.firstLeftOffset = firstLeftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }
}
