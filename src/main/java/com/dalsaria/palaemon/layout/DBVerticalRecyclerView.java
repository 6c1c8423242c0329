/*
 * Each constructor only passes its arguments on to VerticalGridView, so all behaviour comes from
 * that class; implementing GonView is the one addition.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.palaemon.leanback.VerticalGridView;

/**
 * A vertical focus grid whose sizes are set in design units.
 */
public class DBVerticalRecyclerView extends VerticalGridView implements GonView {

    public DBVerticalRecyclerView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from a layout file.
     */
    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
