/*
 * DBImageButton subclass that adds nothing; each of its three constructors forwards its arguments
 * unchanged to the corresponding DBImageButton constructor.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBImageButton;

public class XImageButton extends DBImageButton {

    public XImageButton(Context context) {
        super(context);
    }

    public XImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
