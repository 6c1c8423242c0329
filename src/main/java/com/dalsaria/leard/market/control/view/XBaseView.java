/*
 * CButton subclass with no added behaviour; each of the three constructors passes its arguments
 * straight through to the matching CButton constructor.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CButton;

public class XBaseView extends CButton {
    public XBaseView(Context context) {
        super(context);
    }

    public XBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
