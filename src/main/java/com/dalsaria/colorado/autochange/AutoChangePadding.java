/*
 * Animates a view's top and bottom padding while keeping its left and right padding.
 * toggleExpanded scales the stored full paddings by a 0-to-1 fraction, and movePaddings animates
 * from the current padding toward given values. Both kinds of run share one update listener that
 * routes by animator identity. Every path cancels both animators before acting, so at most one run
 * is active at a time.
 */
package com.dalsaria.colorado.autochange;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

public class AutoChangePadding implements ValueAnimator.AnimatorUpdateListener, PaddingController {

    private View view;
    /**
     * Full-expansion paddings; changing them takes effect on the next toggle or fraction.
     */
    private int bottomPadding;
    private int topPadding;
    /**
     * Starts false, so a first collapse request does nothing.
     */
    private boolean expanded;
    public int duration = 280;

    public AutoChangePadding(View view) {
        this.view = view;
    }

    private ValueAnimator expandAnimator;
    private ValueAnimator moveAnimator;
    private int moveToTop;
    private int moveToBottom;

    @Override
    public void setPaddingFraction(float fraction) {
        // A padding of 30 at fraction 0.5 gives 15; the cast truncates toward 0.
        view.setPadding(view.getPaddingLeft(),
                (int) (topPadding * fraction),
                view.getPaddingRight(),
                (int) (bottomPadding * fraction));
    }

    @Override
    public void setPaddings(int topPadding, int bottomPadding) {
        // Skips setPadding when nothing changes, saving a layout request on frames that round to
        // the same values.
        if (view.getPaddingTop() == topPadding && view.getPaddingBottom() == bottomPadding) {
            return;
        }
        view.setPadding(view.getPaddingLeft(),
                topPadding,
                view.getPaddingRight(),
                bottomPadding);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getBottomPadding() {
        return bottomPadding;
    }

    @Override
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public int getTopPadding() {
        return topPadding;
    }

    @Override
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public void cancelAnimations() {
        if (expandAnimator != null) {
            // The listener is removed and the field cleared, so a cancelled run cannot write
            // padding and later isRunning checks see no run.
            expandAnimator.removeUpdateListener(this);
            expandAnimator.cancel();
            expandAnimator = null;
        }
        if (moveAnimator != null) {
            moveAnimator.removeUpdateListener(this);
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    @Override
    public void toggleExpanded(boolean immediately, boolean expand) {
        // With no full paddings there is nothing to scale, and the expanded flag keeps its old
        // value.
        if (topPadding == 0 && bottomPadding == 0) {
            return;
        }
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (immediately) {
            cancelAnimations();
            if (expand) {
                setPaddingFraction(1);
            } else {
                setPaddingFraction(0);
            }
        } else {
            float from = expand ? 0 : 1;
            // A reversal mid-run resumes from the current fraction, read before cancelAnimations
            // clears the animator: collapsing from 0.7 runs from 0.7 to 0.
            if (expandAnimator != null && expandAnimator.isRunning()) {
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
    public void movePaddings(boolean immediately, int toTopPadding, int toBottomPadding) {
        Log.d("AutoChangePaddingImpl", "paddingTop:" + "toTopPadding:" + toTopPadding + ":"
                + "immediately:" + immediately + ":" + "toBottomPadding:" + toBottomPadding);
        if (immediately) {
            cancelAnimations();
            setPaddings(toTopPadding, toBottomPadding);
        } else {
            // Stored before the run starts, because every frame reads them.
            this.moveToTop = toTopPadding;
            this.moveToBottom = toBottomPadding;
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
            setPaddingFraction(value);
        } else if (animation == moveAnimator) {
            // Each frame starts from the padding the view has now, so it closes a fraction of the
            // remaining gap: 10 toward 50 at 0.25 gives 20, then at 0.5 gives 35. The frame at 1
            // reaches the destination.
            int top = view.getPaddingTop();
            int topDelta = moveToTop - top;
            int bottom = view.getPaddingBottom();
            int bottomDelta = moveToBottom - bottom;

            int toTopPadding = (int) (top + topDelta * value);
            int toBottomPadding = (int) (bottom + bottomDelta * value);
            setPaddings(toTopPadding, toBottomPadding);
            Log.d("AutoChangePaddingImpl", "toTopPadding:" + toTopPadding);
        }
    }
}
