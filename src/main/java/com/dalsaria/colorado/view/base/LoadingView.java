/*
 * A layout that plays a frame animation, starting it when made visible and stopping it when hidden
 * or detached. initView inflates the loading layout and keeps the image's drawable, which must be
 * an AnimationDrawable. setLoadingResource replaces that drawable, and isAnimating reports whether
 * the current one is running.
 */
package com.dalsaria.colorado.view.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.view.DBImageView;

public class LoadingView extends CRelativeLayout {

    private Animation animation;
    private DBImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

        inflate(getContext(), R.layout.c_view_loading, this);

        loadingImage = (DBImageView) findViewById(R.id.item_video_loading_iv);

        loadingImage.setImageResource(R.drawable.loading_animation_whole);

        // Throws ClassCastException if the drawable resource is not a frame animation.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

    }

    public boolean isAnimating() {
        return loadingAnimation.isRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop the animation.
        if(visibility == View.VISIBLE) {
            loadingAnimation.start();
        }else {
            loadingAnimation.stop();
        }
    }

    public void setLoadingResource(@DrawableRes int resId) {
        loadingImage.setImageResource(resId);
        // The new drawable is not started here, even while the view is visible. It starts on the
        // next setVisibility(VISIBLE).
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reattaching does not restart the animation; setVisibility(VISIBLE) must be called again.
        loadingAnimation.stop();
    }


}
