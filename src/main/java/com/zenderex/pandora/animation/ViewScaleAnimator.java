package com.zenderex.pandora.animation;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * A focus scale animation: a view that gains focus grows to the scale factor, one that loses it
 * goes back to its normal size, over the duration with the interpolator.
 */
public class ViewScaleAnimator {

    private long duration;
    private Interpolator interpolator;
    private float scale = 1f;

    /** The duration in milliseconds. */
    public ViewScaleAnimator setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ViewScaleAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** The scale factor of a focused view. */
    public ViewScaleAnimator setScaleFactor(float scale) {
        this.scale = scale;
        return this;
    }

    public void animate(View view, boolean hasFocus) {
        float target = hasFocus ? scale : 1f;
        view.animate().scaleX(target).scaleY(target).setDuration(duration).setInterpolator(interpolator).start();
    }
}
