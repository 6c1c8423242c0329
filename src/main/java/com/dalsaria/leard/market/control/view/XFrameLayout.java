/*
 * Subclasses CFrameLayout and forwards the three standard view constructors unchanged, so layouts
 * in this package can refer to it by its own name.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CFrameLayout;

/**
 *
 * FrameLayout
 */
public class XFrameLayout extends CFrameLayout {
    public XFrameLayout(Context context) {
        super(context);
    }

    public XFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
