/*
 * Subclasses the library ShadowLayout under the same simple name and forwards all three standard
 * view constructors unchanged.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带阴影效果的布局
 */
public class ShadowLayout extends com.dalsaria.colorado.view.shdow.ShadowLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
