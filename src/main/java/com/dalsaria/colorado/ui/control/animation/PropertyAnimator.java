/*
 * Animates up to two float properties of one view together with a single ValueAnimator. A Builder
 * collects the target, the two properties with their start and end values, the duration, the
 * interpolator and the listener, and build copies them into a PropertyAnimator. Callers then call
 * buildAnimator, which creates the animator and loads one value holder per property, and then
 * start. On every frame the animator calls back onAnimationUpdate, which looks up each property's
 * current value by name and writes it onto the view through the matching setter.
 */
package com.dalsaria.colorado.ui.control.animation;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 动画控制
 */
public class PropertyAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Used whenever duration is left at 0.
     */
    public static final long DEFAULT_DURATION = 150;

    /**
     * Shared by every instance that sets no interpolator. Its curve squares the elapsed fraction,
     * so an alpha going from 0 to 1 is at 0.25 halfway through the duration, not 0.5.
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Only this property's name is used on updates, to pick a view setter in applyValue; this
     * class never calls the property's own set method.
     */
    private Property<?, Float> firstProperty;
    private float firstStartValue;
    private float firstEndValue;

    private Property<?, Float> secondProperty;
    private float secondStartValue;
    private float secondEndValue;

    /**
     * Null until buildAnimator runs with a non-null target; start relies on this to skip starting.
     */
    private ValueAnimator animator;
    /**
     * 0 means unset; buildAnimator replaces it with DEFAULT_DURATION, so a zero-length animation
     * cannot be requested.
     */
    private long duration;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    /**
     * With no target, buildAnimator returns null and no animator is ever created, so start does
     * nothing.
     */
    private View target;

    /**
     * Copies the builder's fields, so later builder changes do not affect this animator.
     */
    public PropertyAnimator(PropertyAnimator.Builder builder) {
        target = builder.target;

        firstProperty = builder.firstProperty;
        secondProperty = builder.secondProperty;

        firstStartValue = builder.firstStart;
        secondStartValue = builder.secondStart;

        duration = builder.duration;

        firstEndValue = builder.firstEnd;
        secondEndValue = builder.secondEnd;

        interpolator = builder.interpolator;

        listener = builder.listener;
    }

    /**
     * Does nothing until buildAnimator has created the animator.
     */
    public PropertyAnimator start() {
        if (null != animator)
            animator.start();
        return this;
    }

    /**
     * Returns null when there is no target. The animator is created once, and the listener is
     * added only then. Each call resets both value ranges.
     */
    public ValueAnimator buildAnimator() {
        if (null == target) {
            return null;
        }

        if (null == animator) {
            animator = new ValueAnimator();
            // For example, a duration of 0 gives 150 ms and a duration of 300 gives 300 ms.
            animator.setDuration(0L == duration ? DEFAULT_DURATION : duration);
            animator.setInterpolator(null == interpolator ? DEFAULT_INTERPOLATOR : interpolator);
            // This instance receives every frame; without this listener the computed values would
            // never reach the view, because a plain ValueAnimator only calculates them.
            animator.addUpdateListener(this);

            if (null != listener) animator.addListener(listener);
        }

        // Holders are keyed by property name. onAnimationUpdate reads them back by the same names
        // and sets them on target itself.
        animator.setValues(
                PropertyValuesHolder.ofFloat(firstProperty, firstStartValue, firstEndValue),
                PropertyValuesHolder.ofFloat(secondProperty, secondStartValue, secondEndValue)
        );

        return animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (null == target) {
            return;
        }

        // Each property is applied on its own, so a null second property leaves only the first one
        // animating on the view.
        if (null != firstProperty) {
            applyValue(firstProperty.getName(), animation);
        }

        if (null != secondProperty) {
            applyValue(secondProperty.getName(), animation);
        }
    }

    /**
     * Reads the current frame's value stored under propertyName and passes it to the view setter
     * with the same name.
     */
    private void applyValue(String propertyName, ValueAnimator valueAnimator) {
        if (null == target) {
            return;
        }

        // Only these five names take effect. Any other property animates but changes nothing on
        // the view.
        switch (propertyName) {
            // Case labels must match the names returned by Property.getName exactly.
            case "translationX":
                target.setTranslationX((Float) valueAnimator.getAnimatedValue(propertyName));
                break;
            case "translationY":
                target.setTranslationY((Float) valueAnimator.getAnimatedValue(propertyName));
                break;
            case "alpha":
                target.setAlpha((Float) valueAnimator.getAnimatedValue(propertyName));
                break;
            case "scaleX":
                target.setScaleX((Float) valueAnimator.getAnimatedValue(propertyName));
                break;
            case "scaleY":
                target.setScaleY((Float) valueAnimator.getAnimatedValue(propertyName));
                break;
        }
    }


    /**
     * Unset values default to 0 start and end, and to a duration of 0, which means
     * DEFAULT_DURATION.
     */
    public static class Builder {

        private Property<?, Float> firstProperty;
        private float firstStart;
        private float firstEnd;

        private Property<?, Float> secondProperty;
        private float secondStart;
        private float secondEnd;

        private long duration;
        private Interpolator interpolator;
        private Animator.AnimatorListener listener;

        /**
         * If no target is set, the built animator's buildAnimator returns null.
         */
        private View target;

        public PropertyAnimator.Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public PropertyAnimator.Builder setFirstProperty(Property<?, Float> firstProperty) {
            this.firstProperty = firstProperty;
            return this;
        }

        public PropertyAnimator.Builder setSecondProperty(Property<?, Float> secondProperty) {
            this.secondProperty = secondProperty;
            return this;
        }

        public PropertyAnimator.Builder setFirstStart(float firstStart) {
            this.firstStart = firstStart;
            return this;
        }

        public PropertyAnimator.Builder setSecondStart(float secondStart) {
            this.secondStart = secondStart;
            return this;
        }

        public PropertyAnimator.Builder setSecondEnd(float secondEnd) {
            this.secondEnd = secondEnd;
            return this;
        }

        public PropertyAnimator.Builder setFirstEnd(float firstEnd) {
            this.firstEnd = firstEnd;
            return this;
        }

        public PropertyAnimator.Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public PropertyAnimator.Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public PropertyAnimator.Builder setListener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call gives a separate PropertyAnimator with its own ValueAnimator, and
         * buildAnimator and then start must still be called on it.
         */
        public PropertyAnimator build() {
            return new PropertyAnimator(this);
        }
    }
}
