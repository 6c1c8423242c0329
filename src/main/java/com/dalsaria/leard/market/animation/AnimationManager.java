/*
 * Keeps one TranslateAnimator per View in a process-wide singleton, so a view animated again
 * reuses its animator and its running animation is cancelled first. TranslateAnimator removes its
 * own entry through remove() when its animation ends or is cancelled.
 */
package com.dalsaria.leard.market.animation;

import android.view.View;

import java.util.HashMap;

/**
 * 管理新增动画，现阶段动画比较频繁
 */

public class AnimationManager {

    public static AnimationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 内部类做单例模式
     */
    private static class InstanceHolder {
        static AnimationManager INSTANCE = new AnimationManager();
    }

    private HashMap<View, TranslateAnimator> animators = new HashMap<>();

    /**
     * 预先清除该id的view的缓存值，以为现有动画，会在展示前取消该间定，所以这里理应把该id数据移除
     */
    public TranslateAnimator getAnimator(View view) {
        TranslateAnimator animator = null;
        if (this.animators.containsKey(view)) {
            animator = animators.get(view);
            animator.prepare();
            // This put is needed on the reuse path. prepare() may cancel a running animation, and
            // cancelling makes the animator call remove() for this view, which drops the entry and
            // nulls its ValueAnimator before prepare builds a new one; this put restores the
            // entry.
            this.animators.put(view, animator);
        } else {
            animator = new TranslateAnimator();
            animator.setTarget(view);
            animator.prepare();
            this.animators.put(view, animator);
        }
        return animator;
    }

    /**
     * 当动画结束时，在这里移除view和动画的key-value
     *
     * @param view 对应的view
     */
    public void remove(View view) {
        if (this.animators.containsKey(view)) {
            this.animators.get(view).release();
            this.animators.remove(view);
        }
    }
}
