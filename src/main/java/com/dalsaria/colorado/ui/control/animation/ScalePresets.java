/*
 * Static presets, each a Factory wrapping a lambda that builds a new ScaleAnimator and chains
 * setters on it. Settings a preset leaves out keep the ScaleAnimator defaults: factor 1.14,
 * overshoot on focus gain and decelerate on focus loss. Any setDuration call replaces both default
 * durations.
 */
package com.dalsaria.colorado.ui.control.animation;

import android.view.animation.OvershootInterpolator;

import com.dalsaria.xfunc.factory.Factory;

public class ScalePresets {
    public static final Factory<ScaleAnimator> ENLARGE_STRONG = new Factory<>(
            () -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.5f)
    );

    /**
     * Uses the same duration and scale factor as ENLARGE_STRONG.
     */
    public static final Factory<ScaleAnimator> ENLARGE_STRONG_ALT = new Factory<>(
            () -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.5f)
    );

    public static final Factory<ScaleAnimator> ENLARGE_SUBTLE =
            new Factory<>(() -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.06f)
            );

    public static final Factory<ScaleAnimator> ENLARGE_MEDIUM = new Factory<>(
            () -> new ScaleAnimator()
                    .setDuration(1)
                    .setScaleFactor(1.5f)
    );

    public static final Factory<ScaleAnimator> ENLARGE_MEDIUM_ALT = new Factory<>(
            () -> new ScaleAnimator()
                    .setDuration(1)
                    .setScaleFactor(1.5f)
    );

    /**
     * Only the duration changes, so the scale stays at the default 1.14 and both default curves
     * are kept.
     */
    public static final Factory<ScaleAnimator> SCALE_NORMAL =
            new Factory<>(() -> new ScaleAnimator().setDuration(1));

    public static final Factory<ScaleAnimator> SCALE_DOUBLE =
            new Factory<>(() -> new ScaleAnimator().setDuration(2));

    public static final Factory<ScaleAnimator> SCALE_UNIT =
            new Factory<>(() -> new ScaleAnimator().setDuration(1));

    public static final Factory<ScaleAnimator> ENLARGE_SUBTLE_UNIT =
            new Factory<>(() -> new ScaleAnimator().setDuration(1).setScaleFactor(1.06f));

    /**
     * The -1 duration is forwarded as is to both inner animators, and the factor stays at 1.14.
     */
    public static final Factory<ScaleAnimator> SHRINK =
            new Factory<>(() -> new ScaleAnimator().setDuration(-1));

    /**
     * Setting the overshoot curve here also replaces the decelerate curve used on focus loss, so
     * both directions overshoot.
     */
    public static final Factory<ScaleAnimator> BOUNCE =
            new Factory<>(() -> new ScaleAnimator()
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(1));
}
