/*
 * XView subclass. XView's constructor runs its own initView first, then the one- and two-argument
 * constructors here call setupRipple, whose body is empty.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 波纹背景View
 */
public class XRippleCicleBgView extends XView {

    public XRippleCicleBgView(Context context) {
        super(context);
        setupRipple();
    }

    public XRippleCicleBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRipple();
    }

    public XRippleCicleBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private void setupRipple() {
    }
}
