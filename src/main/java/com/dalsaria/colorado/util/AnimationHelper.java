/*
 * Static helpers that build and immediately start property animations on Android views: scaling on
 * both axes, translation on one or two axes, alpha fades, a repeating horizontal shake, and a
 * pulse back to unit scale. Most helpers fill a PropertyAnimator.Builder with up to two property
 * slots, each with its own start and end value. They then call buildAnimator() and start() on the
 * result, so the caller gets nothing back to cancel or chain. The three createAnimatorSet methods
 * differ: they return an unstarted AnimatorSet that plays the given animators together, and the
 * caller must start it. Three shared Interpolator instances are exposed for callers to pass in.
 */
package com.dalsaria.colorado.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import com.dalsaria.colorado.ui.control.animation.PropertyAnimator;

public class AnimationHelper {

    /**
     * Shared interpolator that starts at full speed and slows toward the end; one instance is
     * handed to every caller.
     */
    public final static Interpolator decelerateInterpolator = new LinearOutSlowInInterpolator();

    /**
     * Shared interpolator that starts slowly and ends at full speed, the counterpart of
     * decelerateInterpolator.
     */
    public static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

    /**
     * Quintic ease-out curve computed as (input - 1)^5 + 1, which maps 0 to 0 and 1 to 1 and
     * covers most of the distance early.
     */
    public static final Interpolator easeOutQuintInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(final float input) {
            // Shifting input by -1 makes f run from -1 to 0, so f^5 runs from -1 to 0 and adding 1
            // lifts it into 0 to 1. For input 0.5, f is -0.5, f^5 is -0.03125 and the result is
            // 0.96875.
            final float f = (input - 1.0f);
            return (f * f * f * f * f + 1.0f);    // easeOutQuintInterpolator
        }
    };

    /**
     * Neutral scale 1. It is the fixed start of the scale helpers and the end of pulseScale.
     */
    private final static float unitScale = 1.0f;


    /**
     * 缩放动画
     *
     * @param view
     * @param scale
     */
    public static void scaleView(View view, float scale) {
        // Both axes start from unitScale, not from the view's current scale, so a view already
        // scaled to 1.2 snaps to 1 and then animates to scale. Duration and interpolator are left
        // to whatever the builder uses when none is set.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.SCALE_X)
                .setSecondProperty(View.SCALE_Y)
                .setFirstStart(AnimationHelper.unitScale).setSecondStart(AnimationHelper.unitScale)
                .setFirstEnd(scale).setSecondEnd(scale)
                .build();
        // buildAnimator() turns the configured builder into a platform Animator; it is started at
        // once and not kept, so it cannot be cancelled from here.
        Animator scaleAnimation = animator.buildAnimator();
        scaleAnimation.start();
    }

    /**
     * 缩放动画
     *
     * @param view
     * @param scaleX
     * @param scaleY
     */
    public static void scaleViewXY(View view, float scaleX, float scaleY) {
        // Same as scaleView but with separate X and Y targets, for example 1.0 to 1.1 horizontally
        // and 1.0 to 1.05 vertically in one animation.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.SCALE_X)
                .setSecondProperty(View.SCALE_Y)
                .setFirstStart(AnimationHelper.unitScale).setSecondStart(AnimationHelper.unitScale)
                .setFirstEnd(scaleX).setSecondEnd(scaleY)
                .build();
        Animator scaleAnimation = animator.buildAnimator();
        scaleAnimation.start();
    }

    /**
     * 缩放动画
     *
     * @param view
     * @param scaleX
     * @param scaleY
     */
    public static void scaleViewXYWithInterpolator(View view, float scaleX, float scaleY, Interpolator interpolator) {
        // Like scaleViewXY with the caller's interpolator; the duration is still whatever the
        // builder uses by default.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.SCALE_X)
                .setSecondProperty(View.SCALE_Y)
                .setFirstStart(AnimationHelper.unitScale).setSecondStart(AnimationHelper.unitScale)
                .setFirstEnd(scaleX).setSecondEnd(scaleY)
                .setInterpolator(interpolator)
                .build();
        Animator scaleAnimation = animator.buildAnimator();
        scaleAnimation.start();
    }

    /**
     * 缩放动画
     *
     * @param view
     * @param scaleX
     * @param scaleY
     * @param duration
     * @param interpolator
     */
    public static void scaleViewXYWithDuration(View view, float scaleX, float scaleY, long duration, Interpolator interpolator) {
        // The only scale helper that also takes a duration; the start scale is still fixed at
        // unitScale on both axes.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setDuration(duration)
                .setFirstProperty(View.SCALE_X)
                .setSecondProperty(View.SCALE_Y)
                .setFirstStart(AnimationHelper.unitScale).setSecondStart(AnimationHelper.unitScale)
                .setFirstEnd(scaleX).setSecondEnd(scaleY)
                .setInterpolator(interpolator)
                .build();
        Animator scaleAnimation = animator.buildAnimator();
        scaleAnimation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationX
     * @param translationY
     * @param duration
     * @param interpolator
     */
    public static void translateViewXYWithDuration(View view, float translationX, float translationY, long duration, Interpolator interpolator) {
        // Both axes start at the view's current offset.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setDuration(duration)
                .setFirstProperty(View.TRANSLATION_X)
                .setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(view.getTranslationX()).setSecondStart(view.getTranslationY())
                .setFirstEnd(translationX).setSecondEnd(translationY)
                .setInterpolator(interpolator)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationX
     * @param translationY
     * @param interpolator
     */
    public static void translateViewXYWithInterpolator(View view, float translationX, float translationY, Interpolator interpolator) {
        // Starts from the view's current offset on both axes, as in translateViewXYWithDuration.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.TRANSLATION_X)
                .setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(view.getTranslationX()).setSecondStart(view.getTranslationY())
                .setFirstEnd(translationX).setSecondEnd(translationY)
                .setInterpolator(interpolator)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationX
     * @param translationY
     */
    public static void translateViewXY(View view, float translationX, float translationY) {
        // Starts from the view's current offset on both axes, as in translateViewXYWithDuration.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.TRANSLATION_X)
                .setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(view.getTranslationX()).setSecondStart(view.getTranslationY())
                .setFirstEnd(translationX).setSecondEnd(translationY)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }


    /**
     * 位移
     *
     * @param view
     * @param translationStart
     * @param translationEnd
     */
    public static void translateViewX(View view, float translationStart, float translationEnd) {
        // Only the first property slot is filled, so only TRANSLATION_X animates. Unlike the XY
        // helpers, the caller supplies the start offset, and the view jumps to it when the
        // animation starts.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStart(translationStart)
                .setFirstEnd(translationEnd)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationStart
     * @param translationEnd
     */
    public static void translateViewXWithInterpolator(View view, float translationStart, float translationEnd, Interpolator interpolator) {
        // Same single-axis X motion as translateViewX, with the caller's interpolator.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStart(translationStart)
                .setFirstEnd(translationEnd)
                .setInterpolator(interpolator)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }


    public static void translateViewXWithListener(View view, float translationStart, float translationEnd, int duration, Interpolator interpolator, Animator.AnimatorListener listener) {
        // Duration, interpolator and listener all go to the builder, so the listener's callbacks
        // follow this one animation only.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStart(translationStart)
                .setFirstEnd(translationEnd)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setListener(listener)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationStart
     * @param translationEnd
     */
    public static void translateViewY(View view, float translationStart, float translationEnd) {
        // Only the second slot is used, for TRANSLATION_Y, with no first property set; the view
        // jumps to translationStart and moves to translationEnd.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStart(translationStart)
                .setSecondEnd(translationEnd)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 位移
     *
     * @param view
     * @param translationStart
     * @param translationEnd
     * @param interpolator
     */
    public static void translateViewYWithInterpolator(View view, float translationStart, float translationEnd, Interpolator interpolator) {
        // Vertical counterpart of translateViewXWithInterpolator, again through the second slot
        // only.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStart(translationStart)
                .setSecondEnd(translationEnd)
                .setInterpolator(interpolator)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 摇摆动画
     *
     * @param view
     */
    public static void shakeView(View view) {
        // Keyframes -5, 0, 5, 0 along X move the view left, back to centre, right and back to
        // centre within one 150 ms cycle, so it always ends at translation 0 whatever its earlier
        // offset.
        ObjectAnimator shakeAnimation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -5f, 0f, 5f, 0f);
        // A repeat count of 3 plays the cycle four times in all: 4 × 150 ms = 600 ms.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setDuration(150);
        shakeAnimation.start();
    }

    /**
     * 位移
     *
     * @param view             view
     * @param translationStart start
     * @param translationEnd   end
     */
    public static void translateViewYWithDuration(View view, float translationStart, float translationEnd, int duration, Interpolator interpolator) {
        // Vertical counterpart of translateViewXWithListener without a listener; duration and
        // interpolator come from the caller.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStart(translationStart)
                .setSecondEnd(translationEnd)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 渐显动画
     *
     * @param view
     */
    public static void fadeIn(View view) {
        // Alpha always goes from 0 to 1, so a partly visible view drops to transparent first.
        // Visibility is not touched, so a GONE or INVISIBLE view stays hidden.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(0.0f)
                .setFirstEnd(1.0f)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 渐隐动画
     *
     * @param view
     */
    public static void fadeOut(View view) {
        // Alpha goes from 1 to 0; the view keeps its visibility state and still takes its layout
        // space after the fade.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(1.0f)
                .setFirstEnd(0.0f)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 渐隐动画
     *
     * @param view
     * @param end
     */
    public static void fadeOutTo(View view, float end) {
        // Always starts from full opacity 1.0 and moves to end.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(1.0f)
                .setFirstEnd(end)
                .build();
        // For example, fadeOutTo(view, 0.4f) leaves the view at 40 percent opacity instead of
        // fully transparent.
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 渐隐动画
     *
     * @param view
     * @param start
     * @param end
     */
    public static void fadeBetween(View view, float start, float end) {
        // Both ends come from the caller, so this can fade either way; start 0.3 and end 1 fades
        // up from 30 percent.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(start)
                .setFirstEnd(end)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 渐隐动画
     *
     * @param view
     * @param start
     * @param end
     * @param duration
     */
    public static void fadeBetweenWithDuration(View view, float start, float end, int duration) {
        // Same as fadeBetween, with an explicit duration passed to the builder.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setDuration(duration)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(start)
                .setFirstEnd(end)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 属性动画
     *
     * @param target
     * @param property
     * @param start
     * @param end
     */
    public static void animateProperty(View target, Property<?, Float> property, float start, float end) {
        // Generic single-property form: any Float property of the view, such as View.ROTATION, is
        // animated from start to end through the first slot.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(property)
                .setFirstStart(start)
                .setFirstEnd(end)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 脉冲式缩放 Y轴 X轴
     *
     * @param pulseView
     * @param pulseScale
     */
    public static void pulseScale(View pulseView, float pulseScale) {
        // Both axes jump to pulseScale and settle back to unitScale, so pulseScale 1.2 gives a
        // grow that shrinks back to normal size.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(pulseView)
                .setFirstProperty(View.SCALE_X).setFirstStart(pulseScale).setFirstEnd(AnimationHelper.unitScale)
                .setSecondProperty(View.SCALE_Y).setSecondStart(pulseScale).setSecondEnd(AnimationHelper.unitScale)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 缩放 Y轴 X轴
     *
     * @param scaleView
     * @param firstScale
     * @param secondScale
     */
    public static void scaleViewFromTo(View scaleView, float firstScale, float secondScale) {
        // Both axes share the same start and end, so the view's proportions are kept throughout;
        // 0.8 to 1.0 grows it uniformly.
        PropertyAnimator animator = new PropertyAnimator.Builder()
                .setTarget(scaleView)
                .setFirstProperty(View.SCALE_X).setFirstStart(firstScale).setFirstEnd(secondScale)
                .setSecondProperty(View.SCALE_Y).setSecondStart(firstScale).setSecondEnd(secondScale)
                .build();
        Animator animation = animator.buildAnimator();
        animation.start();
    }

    /**
     * 动画集
     *
     * @param animators
     * @return
     */
    public static AnimatorSet createAnimatorSet(Animator... animators) {
        // The returned set is not started; the caller must call start() on it. playTogether runs
        // every child at the same time.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // On an AnimatorSet, setInterpolator and setDuration are pushed to each child. Any
        // interpolator or duration the children had is replaced by
        // PropertyAnimator.DEFAULT_INTERPOLATOR and 150 ms.
        animatorSet.setInterpolator(PropertyAnimator.DEFAULT_INTERPOLATOR);
        animatorSet.setDuration(150L);
        return animatorSet;
    }

    /**
     * 动画集 加监听
     *
     * @param listener
     * @param animators
     * @return
     */
    public static AnimatorSet createAnimatorSetWithListener(Animator.AnimatorListener listener, Animator... animators) {
        // Built through createAnimatorSet, so the 150 ms duration and default interpolator still
        // apply. The listener is added to the set, not to the children, so it reports start and
        // end of the whole group.
        AnimatorSet animatorSet = createAnimatorSet(animators);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * 动画集 设置执行时间
     *
     * @param duration
     * @param startDelay
     * @param animators
     * @return
     */
    public static AnimatorSet createAnimatorSetWithDelay(long duration, long startDelay, Animator... animators) {
        AnimatorSet animatorSet = createAnimatorSet(animators);
        // Setting this after createAnimatorSet is what lets the caller's duration replace the 150
        // ms on every child.
        animatorSet.setDuration(duration);
        // The delay applies once to the whole set, before any child starts.
        animatorSet.setStartDelay(startDelay);
        return animatorSet;
    }

}
