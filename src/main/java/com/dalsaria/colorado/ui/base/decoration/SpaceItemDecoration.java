/*
 * RecyclerView decoration that adds the same gap to every item. In HORIZONTAL mode the gap goes on
 * the left of each item, and in any other mode it goes below each item. For example, spacing 20 in
 * horizontal mode insets every item, including the first, by 20 px on the left.
 */
package com.dalsaria.colorado.ui.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int spacing ;

    private int orientation;

    public SpaceItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The rect is reset first so that only the one chosen side carries spacing.
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        // Any orientation value other than HORIZONTAL (0) is treated as vertical.
        if (this.orientation == HORIZONTAL) {
            outRect.left = spacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
