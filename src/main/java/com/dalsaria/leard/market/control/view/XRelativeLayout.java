/*
 * CRelativeLayout subclass that adds nothing: each of the three constructors simply forwards its
 * arguments to the corresponding CRelativeLayout constructor.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CRelativeLayout;

public class XRelativeLayout extends CRelativeLayout {

    public XRelativeLayout(Context context) {
        super(context);
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public XRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
