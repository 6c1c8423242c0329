package com.zenderex.pandora.animation;

import android.view.View;

/** Moves a view to an offset from its layout position over a duration. */
public class TranslateAnimator {

    private float translationX;
    private float translationY;
    private long duration;

    /** The offset to move to, in pixels. */
    public TranslateAnimator translate(float x, float y) {
        translationX = x;
        translationY = y;
        return this;
    }

    /** The duration in milliseconds. */
    public TranslateAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    /** Starts moving the view, from wherever it is now. */
    public void start(View view) {
        view.animate().translationX(translationX).translationY(translationY).setDuration(duration).start();
    }
}
