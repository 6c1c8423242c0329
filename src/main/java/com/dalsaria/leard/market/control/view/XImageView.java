/*
 * Subclasses CImageView and forwards the three standard view constructors unchanged, giving this
 * package its own image view type for XML layouts.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CImageView;

/**
 * ImageView
 */
public class XImageView extends CImageView {
    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
