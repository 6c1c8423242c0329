/*
 * Bundles the settings for one view animation: interpolator, duration, delay, type code, action
 * and state listener. copyOf builds a new path that shares the interpolator and listener
 * references, copies the ints, and gets a fresh action that forwards both animate calls to the
 * source's action.
 */
package com.zenderex.pandora.animation;

import android.support.annotation.RestrictTo;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 针对单个View的动画框架，制作成一个所用的Path的对象，方便被使用！
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)//hide this for sdk
public class AnimatorPath {

    public Interpolator interpolator;
    public int duration;
    public int delay;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int animatorType;
    public AnimatorAction action;
    public AnimatorStateListener stateListener;

    /**
     * path and path.action must be non-null. Otherwise this throws NullPointerException when
     * reading fields or copying value1.
     */
    public static AnimatorPath copyOf(final AnimatorPath path) {
        AnimatorPath animatorPath = new AnimatorPath();
        animatorPath.interpolator = path.interpolator;
        animatorPath.stateListener = path.stateListener;
        animatorPath.duration = path.duration;
        animatorPath.delay = path.delay;
        animatorPath.animatorType = path.animatorType;
        // The wrapper reads path.action when animate is called, not when the copy is made, so
        // assigning a new action to the source later changes what the copy runs. The source action
        // also works from its own value1 and value2, not the copies set below.
        animatorPath.action = new AnimatorAction() {
            @Override
            public void animate(View targetView, float evaluatedTime, AnimatorAction otherAnimatorAction, boolean reverse) {
                path.action.animate(targetView, evaluatedTime, otherAnimatorAction, reverse);
            }

            @Override
            public void animate(View targetView, AnimatorAction otherAnimatorAction) {
                path.action.animate(targetView, otherAnimatorAction);
            }
        };
        animatorPath.action.value1 = path.action.value1;
        animatorPath.action.value2 = path.action.value2;
        return animatorPath;
    }

    @Override
    public String toString() {
        return "AnimatorPath{" +
                "interpolator=" + interpolator +
                ", duration=" + duration +
                ", delay=" + delay +
                ", animatorType=" + animatorType +
                ", animatorAction=" + action +
                '}';
    }
}
