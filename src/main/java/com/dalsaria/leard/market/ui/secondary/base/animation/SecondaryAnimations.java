/*
 * Static helpers that animate the category page's content: a scale pair that shrinks a frame to a
 * ratio and grows it back, an instant version of the same scale, and a horizontal slide that
 * pushes a view off to the left or brings it back to zero offset. Every animation runs for
 * ANIMATION_DURATION with a decelerating curve and starts at once unless given a delay. All three
 * scale calls share one pivot: the screen-scaled PIVOT_X horizontally and the top edge vertically.
 * Scale-in, scale-out and the instant set therefore line up on the same anchor.
 */
package com.dalsaria.leard.market.ui.secondary.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.control.view.XFrameLayout;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.BaseSecondaryLeftMenu;
import com.dalsaria.palaemon.axis.Axis;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面动画工具类
 */
public class SecondaryAnimations {

    /**
     * Duration in milliseconds shared by all four animations here.
     */
    public static final int ANIMATION_DURATION = 150;
    public static final float SCALE_RATIO = 0.823f;
    public static final int PIVOT_X = 1822;

    /**
     * 内容列表由比例缩放恢复到原大小的动画
     */
    public static void animateScaleIn(XFrameLayout contentFl, float ratio) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        // The pivot is reset on every call, so the frame scales about the same point even if other
        // code moved its pivot in between; a Y pivot of 0 keeps the top edge fixed while the frame
        // grows.
        contentFl.setPivotX(ResourceUtils.scaleWidth(PIVOT_X));
        contentFl.setPivotY(0f);
        animatorList.add(ObjectAnimator.ofFloat(contentFl, "scaleX", ratio, 1));
        animatorList.add(ObjectAnimator.ofFloat(contentFl, "scaleY", ratio, 1));

        // Only the first child is flagged, and it is set activated at the start of the grow, not
        // when the grow ends.
        if (contentFl.getChildCount() > 0){
            contentFl.getChildAt(0).setActivated(true);
        }

        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    /**
     * 内容列表按比例缩放的动画
     */
    public static void animateScaleOut(XFrameLayout contentFl, float ratio, int startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        contentFl.setPivotX(ResourceUtils.scaleWidth(PIVOT_X));
        contentFl.setPivotY(0);
        // The shrink always starts from scale 1, not from the current scale, so a call made
        // mid-animation first snaps the frame to full size; with a ratio of 0.823, a 1000 px wide
        // frame ends 823 px wide.
        animatorList.add(ObjectAnimator.ofFloat(contentFl, "scaleX", 1, ratio));
        animatorList.add(ObjectAnimator.ofFloat(contentFl, "scaleY", 1, ratio));

        if (contentFl.getChildCount() > 0) {
            contentFl.getChildAt(0).setActivated(false);
        }

        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(ANIMATION_DURATION);
        // Only the shrink takes a delay; the activated flag above is cleared at once, before the
        // delay runs out.
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
    }

    /**
     * Gives the same pivot and end scale as animateScaleOut, with no animation, and leaves the
     * first child's activated state alone.
     */
    public static void setScaleInstant(XFrameLayout contentFl, float ratio){
        contentFl.setPivotX(ResourceUtils.scaleWidth(PIVOT_X));
        contentFl.setPivotY(0f);
        contentFl.setScaleX(ratio);
        contentFl.setScaleY(ratio);
    }

    /**
     * 弹出内容区的平移动画
     */
    public static void animateTranslateIn(View contentFl, int startDelay, final BaseSecondaryLeftMenu.MenuCallback callback) {
        // Starting from the current translationX rather than a fixed offset lets the slide
        // continue from wherever animateTranslateOut or an interrupted run left the view.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentFl, "translationX", contentFl.getTranslationX(), 0f);
        anim1.setDuration(ANIMATION_DURATION);
        anim1.setInterpolator(new DecelerateInterpolator());
        if (callback != null) {
            anim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs once the slide ends, which is after startDelay plus 150 ms; Android
                    // also calls onAnimationEnd if the animation is cancelled. A null callback
                    // simply means no listener is added.
                    callback.onAnimationFinished();
                }
            });
        }

        anim1.setStartDelay(startDelay);
        anim1.start();
    }

    /**
     * 收起内容区的平移动画
     */
    public static void animateTranslateOut(View contentFl) {
        // Ends at minus 324 units scaled by Axis, so the view slides left by that amount; this
        // slide offers no end callback.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentFl, "translationX", contentFl.getTranslationX(), -Axis.scaleX(324));
        anim1.setDuration(ANIMATION_DURATION);
        anim1.setInterpolator(new DecelerateInterpolator());
        anim1.start();
    }
}
