/*
 * Animates a view's top and bottom margins in two ways. toggleExpanded scales the stored target
 * margins by a 0-to-1 fraction, so collapsed means zero margins and expanded means the full
 * targets. moveMargins instead animates from the current margins toward given values. Both kinds
 * of run share one update listener that tells them apart by identity. Both write through a
 * MarginLayoutParams captured by toggleExpanded or moveMargins, which must run before
 * setMarginFraction or setMargins.
 */
package com.dalsaria.colorado.autochange;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AutoChangeMargin implements ValueAnimator.AnimatorUpdateListener, MarginController {

    private View view;
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Full-expansion margins; setting them does not touch the view until the next toggle or
     * fraction.
     */
    private int targetBottomMargin;
    private int targetTopMargin;
    /**
     * Starts false, so a first collapse request does nothing.
     */
    private boolean expanded;
    public int duration = 280;

    public AutoChangeMargin(View view) {
        this.view = view;
    }

    private ValueAnimator expandAnimator;
    private ValueAnimator moveAnimator;
    /**
     * Destination of the current move run, read on every frame.
     */
    private int moveToTop;
    private int moveToBottom;

    @Override
    public void setMarginFraction(float fraction) {
        // With targetTopMargin 40 and fraction 0.5 the top margin becomes 20; the cast truncates
        // toward 0.
        layoutParams.topMargin = (int) (targetTopMargin * fraction);
        layoutParams.bottomMargin = (int) (targetBottomMargin * fraction);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setMargins(int topMargin, int bottomMargin) {
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getBottomMargin() {
        return targetBottomMargin;
    }

    @Override
    public void setBottomMargin(int bottomMargin) {
        this.targetBottomMargin = bottomMargin;
    }

    @Override
    public int getTopMargin() {
        return targetTopMargin;
    }

    @Override
    public void setTopMargin(int topMargin) {
        this.targetTopMargin = topMargin;
    }

    @Override
    public void cancelAnimations() {
        if (expandAnimator != null) {
            // The listener is removed before cancel and end, so end() cannot push this run's final
            // value onto the margins.
            expandAnimator.removeUpdateListener(this);
            expandAnimator.cancel();
            expandAnimator.end();
        }
        if (moveAnimator != null) {
            moveAnimator.removeUpdateListener(this);
            moveAnimator.cancel();

            moveAnimator.end();
        }
    }

    @Override
    public void toggleExpanded(boolean immediately, boolean expand) {
        // The view's params must be MarginLayoutParams, or this cast throws.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // With no target margins there is nothing to scale, and the expanded flag keeps its old
        // value.
        if (targetTopMargin == 0 && targetBottomMargin == 0) {
            return;
        }
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (immediately) {
            cancelAnimations();
            if (expand) {
                setMarginFraction(1);
            } else {
                setMarginFraction(0);
            }
        } else {
            float from = expand ? 0 : 1;
            if (expandAnimator != null && expandAnimator.isRunning()) {
                // A reversal mid-run resumes from the current fraction, read before
                // cancelAnimations stops the run: collapsing while an expansion sits at 0.4 runs
                // from 0.4 to 0.
                from = (float) expandAnimator.getAnimatedValue();
            }
            cancelAnimations();
            if (expand) {
                expandAnimator = ValueAnimator.ofFloat(from, 1);
            } else {
                // Collapsing runs the same fraction backward, toward 0.
                expandAnimator = ValueAnimator.ofFloat(from, 0);
            }
            expandAnimator.addUpdateListener(this);
            expandAnimator.setDuration(duration);
            expandAnimator.start();
        }
    }

    @Override
    public void moveMargins(boolean immediately, int toTopMargin, int toBottomMargin) {
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (immediately) {
            cancelAnimations();
            setMargins(toTopMargin, toBottomMargin);
        } else {
            // Stored before the animator starts, because every frame reads them.
            this.moveToTop = toTopMargin;
            this.moveToBottom = toBottomMargin;
            cancelAnimations();
            moveAnimator = ValueAnimator.ofFloat(0, 1);
            moveAnimator.addUpdateListener(this);
            moveAnimator.setDuration(duration);
            moveAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (animation == expandAnimator) {
            setMarginFraction(value);
        } else if (animation == moveAnimator) {
            // Interpolates from the current margins, so each frame closes a fraction of the
            // remaining gap: 0 toward 100 at 0.5 gives 50, then at 0.6 gives 80. The last frame,
            // at 1, lands on the destination.
            int top = layoutParams.topMargin;
            int topDelta = moveToTop - top;
            int bottom = layoutParams.bottomMargin;
            int bottomDelta = moveToBottom - bottom;
            int toTopMargin = (int) (top + topDelta * value);
            int toBottomMargin = (int) (bottom + bottomDelta * value);
            setMargins(toTopMargin, toBottomMargin);
        }
    }
}
