/*
 * Base dialog that wraps subclass content in a full-window relative layout over a dimmed or
 * blurred background view, and exposes the BaseViewer loading and toast calls through a
 * LoadingController delegate. The constructor creates the delegate and marks the window
 * fullscreen; onCreate builds rootLayout and its background view; each setContentView overload
 * adds the view to rootLayout, installs rootLayout as the dialog content and stretches the window.
 * show resumes and dismiss pauses the delegate.
 */
package com.dalsaria.colorado.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.allalor.mvp.layer.viewer.ViewerDelegate;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

public class BaseDialog extends Dialog implements BaseViewer {
    /**
     * Created in onCreate, so setContentView and anything else touching it can run only after the
     * dialog has been created.
     */
    public CRelativeLayout rootLayout;
    /**
     * Always child 0 of rootLayout and filling it, so content views added later come after it.
     */
    protected View backgroundView;

    /**
     * Set only when the constructor's context is an Activity; null for other contexts.
     */
    protected Activity ownerActivity;

    /**
     * Created in the constructor, so the BaseViewer forwards below work even before onCreate.
     */
    private ViewerDelegate delegate;

    private boolean skipDefaultLayout;

    /**
     * Only stored and returned here; this class does not itself handle the Back key.
     */
    private boolean interceptBack;// 是否拦截Back键，默认不拦截

    /**
     * Read once in onCreate, so it must be set before the first show to choose the background.
     */
    private boolean useBlurBackground;

    public BaseDialog(Context context) {
        // Every instance uses the DialogBase style; no constructor takes another theme.
        super(context, R.style.DialogBase);

        if (context instanceof Activity) {
            this.ownerActivity = (Activity) context;
            this.setOwnerActivity(ownerActivity);
        }

        initDelegate();
    }

    private void initDelegate() {
        delegate = new LoadingController(this.getContext());

        Window window = this.getWindow();
        // FLAG_FULLSCREEN serves as both value and mask, so only that bit changes.
        if (window != null)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.rootLayout = new CRelativeLayout(getContext());
        this.backgroundView = new View(rootLayout.getContext());
        this.rootLayout.addView(this.backgroundView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Picks the blur drawable or a half-transparent black color once; later
        // setUseBlurBackground calls do not repaint an existing background.
        if (useBlurBackground) {
            this.backgroundView.setBackgroundResource(R.drawable.bg_blur_image);
        } else {
            this.backgroundView.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_fifty_percent_black_bg));
        }
    }

    public void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setUseBlurBackground(boolean useBlurBackground) {
        this.useBlurBackground = useBlurBackground;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with rootLayout as parent but not attaching gives the view layout params
        // matching rootLayout; the View overload then adds it.
        this.setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, this.rootLayout, false));
    }

    @Override
    public void setContentView(@NonNull View view) {
        // The view is appended, so each call adds another child after the background rather than
        // replacing earlier content; rootLayout itself is installed to fill the window.
        this.rootLayout.addView(view);
        super.setContentView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowLayout();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.rootLayout.addView(view);
        // Here the caller's params apply to rootLayout, while the added view keeps its own params.
        super.setContentView(this.rootLayout, params);
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        // Subclasses that position views themselves set skipDefaultLayout before setContentView to
        // bypass onSetupLayout; the window is stretched and centered either way.
        if (!this.skipDefaultLayout) {
            this.onSetupLayout();
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }

    }

    /**
     * Empty hook called from every setContentView unless skipDefaultLayout is set.
     */
    protected void onSetupLayout() {
    }

    public void setSkipDefaultLayout(boolean skipInitialize) {
        this.skipDefaultLayout = skipInitialize;
    }

    @Override
    public void show() {
        super.show();
        // delegate.resume follows show and delegate.pause follows dismiss. Only release calls
        // delegate.release, so dismissing does not release it.
        this.delegate.resume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.delegate.pause();
    }

    public void release() {
        this.delegate.release();
    }

    @Override
    public BaseViewer pointAt(ViewerTarget target) {
        return this.delegate.pointAt(target);
    }

    @Override
    public BaseViewer pointAt(ViewerTargetType targetType) {
        return this.delegate.pointAt(targetType);
    }

    @Override
    public Context getViewerContext() {
        return delegate.getViewerContext();
    }

    @Override
    public void showToast(String message) {
        delegate.showToast(message);
    }

    @Override
    public void showToast(int messageRes) {
        delegate.showToast(messageRes);
    }

    @Override
    public void showLoading(String message) {
        delegate.showLoading(message);
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void showLoading(int loadType) {
        delegate.showLoading(loadType);
    }

    @Override
    public void showLoadingAt(int leftMargin, int topMargin, int loadResId) {
        delegate.showLoadingAt(leftMargin, topMargin, loadResId);
    }

    @Override
    public void showLoadingAt(boolean center, int marginLeft, int marginTop) {
        delegate.showLoadingAt(center, marginLeft, marginTop);
    }

    @Override
    public void showDefaultLoading(boolean center, int loadResId) {
        delegate.showDefaultLoading(center, loadResId);
    }

    @Override
    public void showLoadingAt(boolean center, int marginTop) {
        delegate.showLoadingAt(center, marginTop);
    }

    @Override
    public void showDefaultLoading(boolean center) {
        delegate.showDefaultLoading(center);
    }

    @Override
    public void showLoadingView(boolean center, int marginLeft, int marginTop, FrameLayout container) {
        delegate.showLoadingView(center, marginLeft, marginTop, container);
    }

    @Override
    public void removeLoadingView() {
        delegate.removeLoadingView();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    public boolean isInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }


}
