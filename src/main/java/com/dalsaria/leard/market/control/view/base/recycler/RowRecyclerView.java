package com.dalsaria.leard.market.control.view.base.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;

/**
 * A horizontal row of items whose D-pad presses at its edges go to the key handler.
 */
public class RowRecyclerView extends BaseEdgeKeyRecyclerView {

    public RowRecyclerView(Context context) {
        super(context);
    }

    public RowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyHandler(EdgeKeyNavigator handler) {
        setNavigator(handler);
    }

    public void setEdgeKeyNavigator(EdgeKeyNavigator navigator) {
        setNavigator(navigator);
    }
}
