package com.dalsaria.colorado.ui.control.focus.scale;

import android.view.View;

import com.dalsaria.colorado.ui.control.animation.ScaleAnimator;

/**
 * The shared focus scale for single cards: the view grows to the set scale when it gains focus and shrinks back when it loses
 * it.
 */
public class UnitScale {

    private static final UnitScale INSTANCE = new UnitScale();

    public static UnitScale getInstance() {
        return INSTANCE;
    }

    private final ScaleAnimator animator = new ScaleAnimator();

    public UnitScale setScale(float scale) {
        animator.setScaleFactor(scale);
        return this;
    }

    public void onFocusChanged(View view, boolean hasFocus) {
        animator.animate(view, hasFocus);
    }
}
