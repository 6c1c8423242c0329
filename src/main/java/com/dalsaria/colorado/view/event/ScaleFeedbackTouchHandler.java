/*
 * Gives a view press feedback for the confirm key and for touch. On press it shrinks targetView to
 * 95% of its current X scale; on release it animates back and reports a click on hostView. The
 * pressed flag and the running state of the two animators gate each step, so a new press is
 * ignored until both animators finish. Clicks go first to the optional ClickCallback, then to the
 * click listener, which waits for the animation length unless animation is disabled. A long-click
 * listener stops click delivery from keys and turns off all touch handling.
 */
package com.dalsaria.colorado.view.event;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.colorado.util.KeyUtils;

public class ScaleFeedbackTouchHandler implements Animator.AnimatorListener, TouchEventHandler {
    /**
     * Press scale relative to the starting scale: a view at 1.0 shrinks to 0.95 and one at 1.2 to
     * 1.14, then each returns to its start value.
     */
    public static final float SCALE_FACTOR = 0.95F;
    private int animationDuration = 80;
    private float originalScale;
    private ObjectAnimator pressAnimator = null;
    private ObjectAnimator releaseAnimator = null;
    private boolean animationDisabled;
    /**
     * The view that is animated; it starts as hostView and can be swapped with setTargetView,
     * while clicks always report hostView.
     */
    private View targetView;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private ClickCallback callback;
    private final View hostView;
    /**
     * True between an accepted down and its up or cancel, which stops repeated downs from
     * restarting the shrink.
     */
    private boolean pressed;

    public ScaleFeedbackTouchHandler(@NonNull View hostView) {
        this.hostView = hostView;
        targetView = hostView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        // Only the first event of a confirm key counts: repeats from holding the key have a repeat
        // count above 0 and are ignored. With no listener set, the key is ignored entirely.
        if((longClickListener != null || clickListener != null) && KeyUtils.isConfirmKey(keyCode) && event.getRepeatCount() == 0) {
            if(event.getAction() == KeyEvent.ACTION_DOWN && !pressed && (releaseAnimator == null || !releaseAnimator.isRunning()) && (pressAnimator == null || !pressAnimator.isRunning())) {
                pressed = true;
                if(!this.animationDisabled) {
                    // Saved so the release returns to this value; only scaleX is read, and it is
                    // applied to both axes.
                    this.originalScale = this.targetView.getScaleX();
                    this.startPressAnimation(this.targetView, this.originalScale, this.originalScale * SCALE_FACTOR, this.animationDuration);
                }
            } else if(pressed && event.getAction() == KeyEvent.ACTION_UP && (this.releaseAnimator == null || !this.releaseAnimator.isRunning())) {
                // An up is accepted only after a matching down, and the shrink animator may still
                // be running when the release starts.
                if(!this.animationDisabled) {
                    this.startReleaseAnimation(this.targetView, this.originalScale * SCALE_FACTOR, this.originalScale, this.animationDuration);
                }
                pressed = false;
                // With a long-click listener set, the up only animates back and delivers no click.
                if(this.longClickListener == null && this.clickListener != null) {
                    if(this.callback != null) {
                        this.callback.onClick(this.hostView);
                    }
                    if(this.animationDisabled) {
                        this.clickListener.onClick(this.hostView);
                    } else {
                        // The delay equals the animation length, so the listener fires after the
                        // view has scaled back. The listener field is read again when the task
                        // runs, so clearing it in the meantime drops the click.
                        this.hostView.postDelayed(new Runnable() {
                            public void run() {
                                if(ScaleFeedbackTouchHandler.this.clickListener != null) {
                                    ScaleFeedbackTouchHandler.this.clickListener.onClick(ScaleFeedbackTouchHandler.this.hostView);
                                }
                            }
                        }, this.animationDuration);
                    }
                }
            }
        }
        // Always false, so the key event is never reported as consumed.
        return false;
    }

    @Override
    public boolean onMotionEvent(MotionEvent event) {

        // Touch feedback applies only to plain clicks; a long-click listener, or the lack of a
        // click listener, skips it.
        if (longClickListener != null)
            return false;

        if (clickListener == null)
            return false;

        if ((event.getAction() == MotionEvent.ACTION_DOWN) && !pressed && (releaseAnimator == null || !releaseAnimator.isRunning()) && (pressAnimator == null || !pressAnimator.isRunning())) {
            pressed = true;
            if (!animationDisabled) {
                this.originalScale = this.targetView.getScaleX();
                this.startPressAnimation(this.targetView, this.originalScale, this.originalScale * SCALE_FACTOR, this.animationDuration);
            }
        } else if (pressed && event.getAction() == MotionEvent.ACTION_UP && (this.releaseAnimator == null || !this.releaseAnimator.isRunning())) {
            if (!animationDisabled) {
                this.startReleaseAnimation(this.targetView, this.originalScale * SCALE_FACTOR, this.originalScale, this.animationDuration);
            }
            pressed = false;
            if (this.longClickListener == null && this.clickListener != null) {
                if (this.callback != null) {
                    this.callback.onClick(this.hostView);
                }
                if (this.animationDisabled) {
                    this.clickListener.onClick(this.hostView);
                } else {
                    this.hostView.postDelayed(new Runnable() {
                        public void run() {
                            if (ScaleFeedbackTouchHandler.this.clickListener != null) {
                                ScaleFeedbackTouchHandler.this.clickListener.onClick(ScaleFeedbackTouchHandler.this.hostView);
                            }
                        }
                    }, this.animationDuration);
                }
            }
        } else if (pressed && event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture stops the shrink, animates back to the saved scale and delivers
            // no click.
            if (!animationDisabled) {
                if (this.pressAnimator != null) {
                    this.pressAnimator.cancel();
                }
                this.startReleaseAnimation(this.targetView, this.originalScale * SCALE_FACTOR, this.originalScale, this.animationDuration);
            }
            pressed = false;
        }

        return false;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void reset() {
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setAnimationDisabled(boolean disabled) {
        this.animationDisabled = disabled;
    }

    /**
     * Each call replaces pressAnimator with a new animator on scaleX and scaleY, which the gating
     * checks in both event methods then inspect.
     */
    private void startPressAnimation(View view, float oldScale, float newScale, int duration) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", oldScale, newScale);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", oldScale, newScale);
        this.pressAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2);
        this.pressAnimator.setDuration(duration).start();
    }

    private void startReleaseAnimation(View view, float oldScale, float newScale, int duration) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", oldScale, newScale);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", oldScale, newScale);
        this.releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2);
        this.releaseAnimator.setDuration(duration).start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
