package com.dalsaria.colorado.ui.control.focus.scale;

import android.view.View;

import com.dalsaria.colorado.ui.control.animation.ScaleAnimator;

/**
 * The focus scale of one list item: the view grows to the set scale when it gains focus and shrinks back when it loses
 * it.
 */
public class ItemScaleAnimator {

    public static ItemScaleAnimator create() {
        return new ItemScaleAnimator();
    }

    private final ScaleAnimator animator = new ScaleAnimator();

    public ItemScaleAnimator scale(float scale) {
        animator.setScaleFactor(scale);
        return this;
    }

    public void animate(View view, boolean hasFocus) {
        animator.animate(view, hasFocus);
    }
}
