package com.dalsaria.colorado.ui.control.animation.focus;

import android.view.View;

import com.dalsaria.colorado.ui.control.animation.ScaleAnimator;

/**
 * Shared focus animation: the focused view grows to the set scale, and shrinks back when it
 * loses focus.
 */
public class FocusScaleAnimator {

    private static final FocusScaleAnimator INSTANCE = new FocusScaleAnimator();

    private final ScaleAnimator animator = new ScaleAnimator();

    public static FocusScaleAnimator getInstance() {
        return INSTANCE;
    }

    public FocusScaleAnimator setScale(float scale) {
        animator.setScaleFactor(scale);
        return this;
    }

    public void animate(View view, boolean hasFocus) {
        animator.animate(view, hasFocus);
    }
}
