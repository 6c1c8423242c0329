/*
 * Deprecated GonProgressBar subclass with no added behaviour; its three constructors pass their
 * arguments unchanged to the matching GonProgressBar constructors.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonProgressBar;

@Deprecated
public class XProgressBar extends GonProgressBar {
    public XProgressBar(Context context) {
        super(context);
    }

    public XProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public XProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
