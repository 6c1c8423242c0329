/*
 * The base for one animation step. Subclasses apply value1 and value2 to a view, either at an
 * evaluated time with a reverse flag or directly, given another action.
 */
package com.zenderex.pandora.animation;

import android.view.View;

public abstract class AnimatorAction {

    public float value1;
    public float value2;

    public abstract void animate(View targetView, float evaluatedTime, AnimatorAction otherAnimatorAction, boolean reverse);

    public abstract void animate(View targetView, AnimatorAction otherAnimatorAction);

    @Override
    public String toString() {
        return "AnimatorAction{" +
                "value1=" + value1 +
                ", value2=" + value2 +
                '}';
    }
}
