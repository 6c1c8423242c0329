/*
 * Subclass of EdgeKeyRecyclerView that adds no behaviour of its own. Its three constructors follow
 * the standard Android view forms, so it can be built in code or inflated from XML, and each
 * passes its arguments unchanged to the superclass.
 */
package com.dalsaria.leard.market.control.view.base.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyRecyclerView;

public class BaseEdgeKeyRecyclerView extends EdgeKeyRecyclerView {
    public BaseEdgeKeyRecyclerView(Context context) {
        super(context);
    }

    public BaseEdgeKeyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEdgeKeyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
