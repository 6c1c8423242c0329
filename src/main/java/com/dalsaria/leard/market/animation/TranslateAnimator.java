/*
 * Animates a view's translation X, translation Y and alpha with one ValueAnimator that has no
 * target object. The add methods collect named PropertyValuesHolders, and onAnimationUpdate writes
 * each value to the view by hand and keeps it in a field. The calls must come in this order:
 * prepare(), then the add methods and an optional setDuration, then start(). On end or cancel the
 * instance unregisters itself from AnimationManager before it tells the callback.
 */
package com.dalsaria.leard.market.animation;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义组合动画
 */

public class TranslateAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {


    /**
     * These names only key the holders and read the values back in onAnimationUpdate; they are
     * never resolved as properties on the view.
     */
    public static final String TRANSLATE_X = "translateX";
    public static final String TRANSLATE_Y = "translateY";
    public static final String ALPHA = "alpha";
    /**
     * 动画时间
     */
    private int duration;
    private float translationX;
    private float translationY;
    private float initialAlpha;
    private float alpha;
    private ValueAnimator animator;
    private List<PropertyValuesHolder> holders = new ArrayList<>();
    /**
     * 动画生效的默认view
     */
    private View target;

    private AnimationCallback callback;

    public TranslateAnimator() {
        this.duration = 150;
        this.translationX = 0;
        this.translationY = 0;
        this.initialAlpha = 1;
    }

    /**
     * 设置动画生效的view
     */
    public TranslateAnimator setTarget(View targetView) {
        this.target = targetView;
        return this;
    }

    /**
     * 设置动画时间
     */
    public TranslateAnimator setDuration(int duration) {
        this.duration = duration;
        // prepare() must have run first, because animator is created there; start() applies
        // duration again anyway.
        animator.setDuration(duration);
        return this;
    }


    /**
     * 往左或者右动
     *
     * @param valueFrom 开始点
     * @param valueTo   移动到的点
     */
    public TranslateAnimator addTranslateX(int valueFrom, int valueTo) {
        // If the last recorded X lies strictly between the two ends, the animation resumes from
        // it. With X at 40, addTranslateX(0, 100) runs from 40 to 100; with X at 0 it runs from 0
        // to 100.
        PropertyValuesHolder propX = isBetween(this.translationX, valueFrom, valueTo)
                ? PropertyValuesHolder.ofFloat(TRANSLATE_X, this.translationX, valueTo)
                : PropertyValuesHolder.ofFloat(TRANSLATE_X, valueFrom, valueTo);
        this.holders.add(propX);
        return this;
    }

    /**
     * 往上或者下动
     */
    public TranslateAnimator addTranslateY(int valueFrom, int valueTo) {
        PropertyValuesHolder propY = isBetween(this.translationY, valueFrom, valueTo)
                ? PropertyValuesHolder.ofFloat(TRANSLATE_Y, this.translationY, valueTo)
                : PropertyValuesHolder.ofFloat(TRANSLATE_Y, valueFrom, valueTo);
        this.holders.add(propY);
        return this;
    }

    /**
     * 透明到
     */
    public TranslateAnimator addAlpha(int valueFrom, int valueTo) {
        // Same rule as the translations, checked against the last alpha written in
        // onAnimationUpdate, which is 0 until an alpha animation has run.
        PropertyValuesHolder propY = isBetween(this.alpha, valueFrom, valueTo)
                ? PropertyValuesHolder.ofFloat(ALPHA, this.alpha, valueTo)
                : PropertyValuesHolder.ofFloat(ALPHA, valueFrom, valueTo);
        this.holders.add(propY);
        return this;
    }

    /**
     * 设置动画回调
     *
     * @param callback 动画回调
     */
    public TranslateAnimator setCallback(AnimationCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 预先为每次新的动画加载
     */
    public void prepare() {
        if (animator != null) {
            if (animator.isRunning()) {
                // cancel() reports onAnimationCancel and then onAnimationEnd to the listeners, so
                // this instance is removed from AnimationManager and release() nulls animator
                // before the null check below.
                animator.cancel();
                if (translationY == 0) {
                    // A Y stopped exactly at 0 becomes -0.1 so isBetween can match it:
                    // addTranslateY(0, -100) then starts at -0.1 instead of at the given 0.
                    translationY = -0.1f;
                }
            }
        }

        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(this);
            animator.addListener(this);
        }
        // Holders from the previous run are dropped, so each start() uses only the properties
        // added after this call.
        this.holders.clear();
    }

    /**
     * 开启动画
     */
    public void start() {
        if (this.holders.size() <= 0) {
            return;
        }
        PropertyValuesHolder[] holders = new PropertyValuesHolder[this.holders.size()];
        for (int i = 0; i < this.holders.size(); i++) {
            holders[i] = this.holders.get(i);
        }
        animator.setValues(holders);
        animator.setDuration(duration);
        animator.start();
    }

    public void release() {
        // Only drops the reference; the next prepare() on this instance builds a fresh
        // ValueAnimator and registers both listeners on it.
        this.animator = null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // getAnimatedValue returns null for a name with no holder, so only the added properties
        // reach the view; target must already be set.
        if (animation.getAnimatedValue(TRANSLATE_X) != null) {
            this.translationX = (float) animation.getAnimatedValue(TRANSLATE_X);
            this.target.setTranslationX(translationX);
        }

        if (animation.getAnimatedValue(TRANSLATE_Y) != null) {
            this.translationY = (float) animation.getAnimatedValue(TRANSLATE_Y);
            this.target.setTranslationY(translationY);
        }
        if (animation.getAnimatedValue(ALPHA) != null) {
            this.alpha = (float) animation.getAnimatedValue(ALPHA);
            this.target.setAlpha(alpha);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Dropping the map entry means the next getAnimator for this view builds a new instance
        // with both translations back at 0.
        if (target != null) {
            AnimationManager.getInstance().remove(target);
        }
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (target != null) {
            AnimationManager.getInstance().remove(target);
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * 回传数据
     */
    public interface AnimationCallback {
        /**
         * 动画开始
         */
        void onStart();

        /**
         * 动画结束
         */
        void onEnd();

        /**
         * 动画被取消
         */
        void onCancel();

    }

    /**
     * The bounds are strict and either direction works; a value equal to min or max gives false.
     */
    private boolean isBetween(float value, float min, float max) {
        if (min < value && value < max) {
            return true;
        } else if (min > value && value > max) {
            return true;
        }
        return false;
    }
}
