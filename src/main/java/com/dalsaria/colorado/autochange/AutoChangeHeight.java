/*
 * Animates a view's layout height toward a requested target and reports progress to an optional
 * HeightController callback. setHeight either applies the target at once or starts a 0-to-1
 * ValueAnimator. On each frame, updateHeight moves the height from its current value toward the
 * target. The end listener then snaps to the exact target and hides the view when the target is 0.
 * Layout params, target and animator are shared fields, so only the newest animator may write the
 * height, and both paths forward start and end to the callback.
 */
package com.dalsaria.colorado.autochange;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AutoChangeHeight implements Animator.AnimatorListener, ValueAnimator
        .AnimatorUpdateListener, HeightController {

    private View view;
    /**
     * Re-read on every setHeight call and reused by every animation frame of the run it starts.
     */
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Null until the first accepted setHeight; later calls with the same value return early.
     */
    private Integer targetHeight;
    private int duration = 280;
    /**
     * Holds only the current run; cancel clears it, so callbacks from an older run fail the
     * identity checks.
     */
    private ValueAnimator animator;

    private HeightController callback;

    public AutoChangeHeight(View view) {
        this.view = view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCallback(HeightController callback) {
        this.callback = callback;
    }

    @Override
    public int getHeight() {
        return targetHeight;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            ValueAnimator running = animator;
            // Cleared before cancel() so the onAnimationEnd that cancel fires sees a stale
            // animator and skips the final snap, while still forwarding onChangeEnd.
            animator = null;
            running.removeUpdateListener(this);
            running.cancel();
        }
    }

    @Override
    public void setHeight(boolean immediately, int toHeight) {
        // The view's params must be MarginLayoutParams, or this cast throws.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (toHeight < 0) {
            return;
        }
        if (targetHeight != null && targetHeight == toHeight) {
            return;
        }
        this.targetHeight = toHeight;
        // Any run in progress stops, and the new run starts from whatever height that run reached.
        cancel();
        if (immediately) {
            onChangeStart();
            if (toHeight > 0) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                if (layoutParams.height != toHeight) {
                    layoutParams.height = toHeight;
                    view.setLayoutParams(layoutParams);
                }
            } else {
                // A zero target hides the view but leaves layoutParams.height as it was.
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
            onChangeEnd();
        } else {
            // The fraction runs from 0 to 1 and only weights the step toward targetHeight, so no
            // start height is stored.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(this);
            animator.addListener(this);
            animator.setDuration(duration);
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        updateHeight(animation, fraction);
    }

    private void updateHeight(Animator animation, float fraction) {
        if (animation == animator) {
            Log.d("AutoChangeHeightImpl", "onAnimationUpdateValue:" + fraction + ":" + this);
            // Negative heights such as MATCH_PARENT or WRAP_CONTENT count as 0. The start is the
            // current height, so each frame covers a fraction of the remaining distance: from 100
            // toward 300 at 0.5 gives 200, then at 0.6 gives 260.
            int fromHeight = layoutParams.height < 0 ? 0 : layoutParams.height;
            int currentHeight = (int) (fromHeight + (targetHeight - fromHeight) * fraction);
            // Skips a layout pass and a callback when a collapsed view stays at 0.
            if (currentHeight == 0 && layoutParams.height == 0) {
                return;
            }
            layoutParams.height = currentHeight;
            view.setLayoutParams(layoutParams);
            if (null != callback) {
                callback.onHeightChanged(layoutParams.height);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shown before the first frame so that growth from a hidden state can be seen.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        onChangeStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == animator) {
            // Fraction 1 yields exactly targetHeight, removing any truncation left by the last
            // frame.
            updateHeight(animation, 1);
            // setHeight rejects negatives, so this hides the view only for a target of 0.
            if (targetHeight <= 0) {
                view.setVisibility(View.GONE);
            }
        }
        // Also runs for cancelled runs, because cancel() fires onAnimationEnd too.
        onChangeEnd();
    }

    /**
     * Nothing to do here; each frame's height goes straight to the callback from updateHeight.
     */
    @Override
    public void onHeightChanged(int height) {
    }

    @Override
    public void onChangeStart() {
        if (callback != null) {
            callback.onChangeStart();
        }
    }

    @Override
    public void onChangeEnd() {
        if (callback != null) {
            callback.onChangeEnd();
        }
    }

    /**
     * A cancelled run still receives onAnimationEnd, which does the notifying.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
