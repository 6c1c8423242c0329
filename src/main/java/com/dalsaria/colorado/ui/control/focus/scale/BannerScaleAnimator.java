package com.dalsaria.colorado.ui.control.focus.scale;

import android.view.View;

import com.dalsaria.colorado.ui.control.animation.ScaleAnimator;

/**
 * The focus scale of one banner: the view grows to the set scale when it gains focus and shrinks back when it loses
 * it.
 */
public class BannerScaleAnimator {

    public static BannerScaleAnimator create() {
        return new BannerScaleAnimator();
    }

    private final ScaleAnimator animator = new ScaleAnimator();

    public BannerScaleAnimator scale(float scale) {
        animator.setScaleFactor(scale);
        return this;
    }

    public void animate(View view, boolean hasFocus) {
        animator.animate(view, hasFocus);
    }
}
