/*
 * Linear layout that forwards every BaseViewer call, such as toasts, loading indicators and
 * pointAt, to a LoadingController built from the view's context. Each of the three constructors
 * creates that controller right after the superclass constructor, so it exists before the view is
 * attached or any BaseViewer call arrives.
 */
package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalsaria.colorado.view.base.CLinearLayout;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.allalor.mvp.layer.viewer.ViewerDelegate;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

/**
 * The delegate follows window attachment: resume on attach, pause on detach. It is only released
 * by an explicit release call.
 */
public class BaseLinearLayout extends CLinearLayout implements BaseViewer {

    /**
     * Replaced whenever initDispatcher runs; non-null once any constructor returns.
     */
    private ViewerDelegate delegate;

    public BaseLinearLayout(Context context) {
        super(context);
        initDispatcher();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Public, so a second call swaps in a new LoadingController and the earlier one is never
     * released.
     */
    public void initDispatcher() {
        delegate = new LoadingController(this.getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the framework attach, mirroring delegate.pause on detach.
        delegate.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses only after the framework has detached the view; a later reattach resumes this
        // same controller.
        super.onDetachedFromWindow();
        delegate.pause();
    }

    /**
     * Afterwards the view still holds the released controller, so this belongs at the end of the
     * view's use.
     */
    public void release() {
        delegate.release();
    }

    @Override
    public BaseViewer pointAt(ViewerTarget target) {
        // Returns the controller's result unchanged, for either target form.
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
    public void showLoading(int loadType) {
        delegate.showLoading(loadType);
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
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
        // The container is passed straight through, so the loading view goes wherever the caller
        // says, not necessarily inside this layout.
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

}
