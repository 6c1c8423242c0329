/*
 * Subclasses CFocusedBgView and forwards the three standard view constructors unchanged, giving
 * this package its own type for XML use.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.CFocusedBgView;

public class XFocusedBgView extends CFocusedBgView {
    public XFocusedBgView(Context context) {
        super(context);
    }

    public XFocusedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFocusedBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
