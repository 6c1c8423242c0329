package com.dalsaria.colorado.ui.control.animation;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.zenderex.pandora.d.c;

public class ScaleAnimator {
    /**
     * Runs on focus gain; decelAnimator runs on focus loss.
     */
    private final c springAnimator = (c) new c()
            .a(320)
            .a(new OvershootInterpolator())
            .a(1.14f);

    private final c decelAnimator = (c) new c()
            .a(100)
            .a(new DecelerateInterpolator())
            .a(1.14f);

    public void animate(View v, boolean hasFocus) {
        if (hasFocus) {
            springAnimator.a(v, hasFocus);
        } else {
            decelAnimator.a(v, hasFocus);
        }
    }

    /**
     * Each setter updates both animators, so gain and loss share the value. setInterpolator
     * replaces both the overshoot and the deceleration.
     */
    public ScaleAnimator setScaleFactor(float scaleFactor) {
        springAnimator.a(scaleFactor);
        decelAnimator.a(scaleFactor);
        return this;
    }

    public ScaleAnimator setDuration(int duration) {
        springAnimator.c(duration);
        decelAnimator.c(duration);
        return this;
    }

    public ScaleAnimator setInterpolator(@NonNull Interpolator interpolator) {
        springAnimator.a(interpolator);
        decelAnimator.a(interpolator);
        return this;
    }
}
