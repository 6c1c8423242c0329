package com.zenderex.pandora.d;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * A focus scale animation: a view that gains focus grows to the scale factor, one that loses it
 * goes back to its normal size, over the duration with the interpolator.
 */
public class c {

    private long duration;
    private Interpolator interpolator;
    private float scale = 1f;

    /** The duration in milliseconds. */
    public c a(int duration) {
        this.duration = duration;
        return this;
    }

    /** The duration in milliseconds (as the callers' setDuration). */
    public c c(int duration) {
        return a(duration);
    }

    public c a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** The scale factor of a focused view. */
    public c a(float scale) {
        this.scale = scale;
        return this;
    }

    public void a(View view, boolean hasFocus) {
        float target = hasFocus ? scale : 1f;
        view.animate().scaleX(target).scaleY(target).setDuration(duration).setInterpolator(interpolator).start();
    }
}
