/*
 * Every constructor only passes its arguments on to HorizontalGridView, so all behaviour comes
 * from that class; implementing GonView is the one addition.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.palaemon.leanback.HorizontalGridView;

/**
 * A horizontal focus grid whose sizes are set in design units.
 */
public class DBHorizontalRecyclerView extends HorizontalGridView implements GonView {

    public DBHorizontalRecyclerView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from a layout file.
     */
    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
