/*
 * CLinearLayout subclass with no extra state or logic: each of the three constructors only
 * forwards its arguments to the matching CLinearLayout constructor.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CLinearLayout;

public class XLinearLayout extends CLinearLayout {


    public XLinearLayout(Context context) {
        super(context);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
