/*
 * Full-screen, non-cancelable dialog that shows one animated image. Its drawable and position are
 * set from outside only after onCreate has bound the image view; LoadingController does this in
 * onShow. setLoadingResource starts the frame animation, show() restarts it and dismiss() stops
 * it, so the animation runs only while the dialog is visible.
 */
package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.view.DBImageView;

/**
 * @Description:加载中
 */

public class LoadingDialog extends BaseDialog {

    private DBImageView loadingImage;
    private AnimationDrawable mAnimation;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        // Back presses and outside touches do not close it; only code does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.c_dialog_base_viewer_loading);
        initDelegate();
        // Hides the base dialog's background view so only the loading image is visible.
        backgroundView.setVisibility(View.GONE);

    }

    private void initDelegate() {
        loadingImage = (DBImageView) findViewById(R.id.dialog_base_viewer_loading_lav);
    }

    public void setLoadingResource(@DrawableRes int loadResId) {
        loadingImage.setImageResource(loadResId);
        // The cast requires the resource to be an AnimationDrawable; any other drawable type
        // throws ClassCastException. If there is no drawable, the start is skipped.
        mAnimation = (AnimationDrawable)loadingImage.getDrawable();
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    public void setPosition(int loadLeftMargin, int loadTopMargin) {
        // The cast requires the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingImage.getLayoutParams();
        layoutParams.topMargin = Axis.scaleY(loadTopMargin);
        // A left margin of 0 means centered. For example, showLoadingAt(true, 120) gives a scaled
        // top margin of 120 with the image centered horizontally.
        if (loadLeftMargin != 0) {
            layoutParams.leftMargin = Axis.scaleX(loadLeftMargin);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        loadingImage.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        // Null until setLoadingResource has run once, so the first show starts no animation here.
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAnimation != null) {
            mAnimation.stop();
        }
    }
}
