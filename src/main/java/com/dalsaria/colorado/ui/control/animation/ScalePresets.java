package com.dalsaria.colorado.ui.control.animation;

import android.view.animation.OvershootInterpolator;

import com.dalsaria.xfunc.c.b;

public class ScalePresets {
    /**
     * ENLARGE_STRONG and ENLARGE_STRONG_ALT build identical animators; editing one leaves the
     * other as it is.
     */
    public static final b<ScaleAnimator> ENLARGE_STRONG = new b<>(
            () -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.5f)
    );

    public static final b<ScaleAnimator> ENLARGE_STRONG_ALT = new b<>(
            () -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.5f)
    );

    public static final b<ScaleAnimator> ENLARGE_SUBTLE =
            new b<>(() -> new ScaleAnimator()
                    .setDuration(2)
                    .setScaleFactor(1.06f)
            );

    /**
     * ENLARGE_MEDIUM and ENLARGE_MEDIUM_ALT are likewise identical.
     */
    public static final b<ScaleAnimator> ENLARGE_MEDIUM = new b<>(
            () -> new ScaleAnimator()
                    .setDuration(1)
                    .setScaleFactor(1.5f)
    );

    public static final b<ScaleAnimator> ENLARGE_MEDIUM_ALT = new b<>(
            () -> new ScaleAnimator()
                    .setDuration(1)
                    .setScaleFactor(1.5f)
    );

    /**
     * Presets without setScaleFactor keep the 1.14f passed in ScaleAnimator's field initializers.
     */
    public static final b<ScaleAnimator> SCALE_NORMAL =
            new b<>(() -> new ScaleAnimator().setDuration(1));

    public static final b<ScaleAnimator> SCALE_DOUBLE =
            new b<>(() -> new ScaleAnimator().setDuration(2));

    public static final b<ScaleAnimator> SCALE_UNIT =
            new b<>(() -> new ScaleAnimator().setDuration(1));

    public static final b<ScaleAnimator> ENLARGE_SUBTLE_UNIT =
            new b<>(() -> new ScaleAnimator().setDuration(1).setScaleFactor(1.06f));

    public static final b<ScaleAnimator> SHRINK =
            new b<>(() -> new ScaleAnimator().setDuration(-1));

    /**
     * The interpolator is set on both animators, so focus loss also uses OvershootInterpolator
     * instead of DecelerateInterpolator.
     */
    public static final b<ScaleAnimator> BOUNCE =
            new b<>(() -> new ScaleAnimator()
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(1));
}
