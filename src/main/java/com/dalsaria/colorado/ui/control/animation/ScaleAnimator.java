/*
 * Scales a view on focus changes using two ViewScaleAnimator instances. Gaining focus plays an
 * overshooting run of duration 320 and losing focus plays a decelerating run of duration 100, both
 * at factor 1.14. Each setter writes its value into both instances and returns this, so calls can
 * be chained.
 */
package com.dalsaria.colorado.ui.control.animation;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.zenderex.pandora.animation.ViewScaleAnimator;

public class ScaleAnimator {
    private final ViewScaleAnimator springAnimator = new ViewScaleAnimator()
            .setDuration(320)
            .setInterpolator(new OvershootInterpolator())
            .setScaleFactor(1.14f);

    private final ViewScaleAnimator decelAnimator = new ViewScaleAnimator()
            .setDuration(100)
            .setInterpolator(new DecelerateInterpolator())
            .setScaleFactor(1.14f);

    /**
     * hasFocus picks which instance runs, and the flag is then forwarded unchanged to it.
     */
    public void animate(View v, boolean hasFocus) {
        if (hasFocus) {
            springAnimator.animate(v, hasFocus);
        } else {
            decelAnimator.animate(v, hasFocus);
        }
    }

    public ScaleAnimator setScaleFactor(float scaleFactor) {
        springAnimator.setScaleFactor(scaleFactor);
        decelAnimator.setScaleFactor(scaleFactor);
        return this;
    }

    /**
     * Replaces both defaults at once, so setDuration(1) turns the 320 and the 100 into 1 and 1.
     */
    public ScaleAnimator setDuration(int duration) {
        springAnimator.setDuration(duration);
        decelAnimator.setDuration(duration);
        return this;
    }

    /**
     * Replaces both the overshoot curve and the decelerate curve, so focus-in and focus-out then
     * share this one curve.
     */
    public ScaleAnimator setInterpolator(@NonNull Interpolator interpolator) {
        springAnimator.setInterpolator(interpolator);
        decelAnimator.setInterpolator(interpolator);
        return this;
    }
}
