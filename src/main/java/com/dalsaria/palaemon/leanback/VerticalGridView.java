/*
 * Fixes a BaseGridView to vertical scrolling and lets callers set how many items share a row.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid of rows that scrolls vertically; setNumColumns sets the items per row.
 */
public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        // mLayoutManager is inherited from BaseGridView; the support setSpanCount rejects values
        // below 1 and requests a new layout.
        mLayoutManager.setSpanCount(numColumns);
    }
}
