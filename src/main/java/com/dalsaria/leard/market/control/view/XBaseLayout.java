/*
 * Subclass of LoadingView that adds no behaviour: each of its three constructors hands its
 * arguments unchanged to the matching LoadingView constructor.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.LoadingView;

public class XBaseLayout extends LoadingView {

    public XBaseLayout(Context context) {
        super(context);
    }

    public XBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
