/*
 * An image view that loads a URL with Glide and swaps images with a fade: the current image fades
 * out, the drawable is replaced, and the new image fades in. loadImage records the latest
 * requested URL, and a bitmap that arrives for any other URL is discarded. applyBitmap chooses the
 * drawable, and animateTransition then either fades in directly when alpha is already 0 or fades
 * out first. The fade-out's onAnimationEnd chains into fadeIn, and the fade-in's onAnimationStart
 * installs targetDrawable. cancelAnimations detaches this listener so that cancelled runs do not
 * chain.
 */
package com.dalsaria.colorado.view.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.axis.Axis;

import java.util.Objects;

/**
 *
 * 带简单切换渐隐渐现效果的View
 */

public class FadeImageView extends CImageView
        implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Milliseconds per phase. A swap away from a visible image therefore takes about 400 ms: 200
     * to fade out plus 200 to fade in.
     */
    private static final int FADE_DURATION = 200;

    /** 已设置过的图片地址 */
    private String currentUrl;

    /** 加载成功的图片地址 */
    private String pendingUrl;

    /** 最近一次请求的图片地址 */
    private String requestedUrl;

    /** 占位图 */
    private Drawable placeholder;
    /** 最终用于设置的图 */
    private Drawable targetDrawable;

    private ValueAnimator fadeOutAnimator;
    private ValueAnimator fadeInAnimator;

    public FadeImageView(Context context) {
        super(context);
        // Only this constructor installs the transparent placeholder and starts at alpha 0. The
        // XML constructors leave placeholder null until setPlaceholder is called.
        initPlaceholder();
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPlaceholder() {
        placeholder = new ColorDrawable(getContext().getResources().getColor(R.color.transparent));
        setImageAlpha(0);
    }

    public void setPlaceholder(Drawable placeholder) {
        // Used by the next Glide request and by the next null load.
        this.placeholder = placeholder;
    }

    public void loadImage(@Nullable String url) {
        // Set before the equality check, so requesting the URL already shown still cancels
        // interest in an older pending load. Example: with "a" shown, loadImage("b") then
        // loadImage("a") leaves requestedUrl as "a", so the bitmap for "b" is discarded when it
        // arrives.
        requestedUrl = url;
        if (Objects.equals(url, currentUrl)) {
            return;
        }
        // A null URL skips Glide and fades to the placeholder, recording null as currentUrl.
        if (url == null) {
            applyBitmap(null, null);
            return;
        }

        final RequestOptions options = new RequestOptions().fitCenter().placeholder(placeholder);
        // Requests a bitmap sized by Axis.getWidth() and Axis.getHeight(). The target overrides
        // only onResourceReady, so a failed load changes nothing here.
        Glide.with(getContext()).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>(Axis.getWidth(), Axis.getHeight()) {
            @Override
            public void onResourceReady(@Nullable Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                // Discards results for requests that a later loadImage call has superseded.
                if (!url.equals(requestedUrl)) {
                    return;
                }
                applyBitmap(resource, url);
            }
        });
    }

    public void reloadImage() {
        // pendingUrl is the last URL whose bitmap was applied. loadImage returns early if that URL
        // is still currentUrl, so this only reloads after something else replaced it. Example:
        // show "a", call loadImage(null), then reloadImage() fetches "a" again.
        loadImage(pendingUrl);
    }

    private void applyBitmap(@Nullable Bitmap bitmap, String url) {
        // While detached nothing is recorded, so currentUrl keeps its old value and a later
        // loadImage with the same URL tries again.
        if (!isAttachedToWindow()) {
            return;
        }

        if (bitmap == null) {
            targetDrawable = placeholder;
        } else {
            pendingUrl = url;
            targetDrawable = new BitmapDrawable(bitmap);
        }
        currentUrl = url;
        animateTransition();
    }

    private void animateTransition() {
        // Stops any swap in progress so that two animations never drive alpha at once.
        cancelAnimations();
        // Alpha 0 means nothing is visible, so the fade-out step is skipped.
        if (getImageAlpha() == 0) {
            fadeIn();
        } else {
            fadeOut();
        }
    }

    private void fadeOut() {
        fadeOutAnimator = ValueAnimator.ofInt(getImageAlpha(), 0);
        fadeOutAnimator.addUpdateListener(this);
        fadeOutAnimator.addListener(this);
        fadeOutAnimator.setInterpolator(new FastOutLinearInInterpolator());
        fadeOutAnimator.setDuration(FADE_DURATION);
        fadeOutAnimator.start();
    }

    private void fadeIn() {
        // Starts from the current alpha rather than 0, so there is no jump if alpha is already
        // partly raised.
        fadeInAnimator = ValueAnimator.ofInt(getImageAlpha(), 255);
        fadeInAnimator.addUpdateListener(this);
        fadeInAnimator.addListener(this);
        fadeInAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        fadeInAnimator.setDuration(FADE_DURATION);
        fadeInAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before cancelAnimations clears the field.
        boolean swapping = fadeOutAnimator != null && fadeOutAnimator.isRunning();
        cancelAnimations();
        if (swapping) {
            // The cancelled fade-out no longer chains into the fade-in, so the swap ends here.
            setImageDrawable(targetDrawable);
            setImageAlpha(255);
        }
    }

    private void cancelAnimations() {
        if (fadeInAnimator != null) {
            if (fadeInAnimator.isRunning()) {
                // Cancelling the fade-in before removing listeners is harmless, because
                // onAnimationEnd does nothing for the fade-in.
                fadeInAnimator.cancel();
            }
            fadeInAnimator.removeUpdateListener(this);
            fadeInAnimator.removeListener(this);
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
            // would otherwise start fadeIn.
            fadeOutAnimator.removeUpdateListener(this);
            fadeOutAnimator.removeListener(this);
            if (fadeOutAnimator.isRunning()) {
                fadeOutAnimator.cancel();
            }
            fadeOutAnimator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt animators deliver Integer values, here between 0 and 255, which is the range
        // setImageAlpha takes.
        setImageAlpha((Integer) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The drawable is replaced only when the fade-in begins. On both paths alpha is 0 at that
        // moment, so the swap is not visible.
        if (animation == fadeInAnimator) {
            setImageDrawable(targetDrawable);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == fadeOutAnimator) {
            // Reached only on a natural end, because cancelAnimations removes this listener before
            // cancelling.
            fadeIn();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
