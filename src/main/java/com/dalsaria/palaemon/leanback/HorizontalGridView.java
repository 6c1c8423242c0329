/*
 * Fixes a BaseGridView to horizontal scrolling: the shorter constructors pass a null attribute set
 * and a zero default style to the full one, which supplies RecyclerView.HORIZONTAL.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A row of items that scrolls horizontally.
 */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.HORIZONTAL);
    }
}
