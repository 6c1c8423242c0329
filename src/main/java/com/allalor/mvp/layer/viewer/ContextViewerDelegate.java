package com.allalor.mvp.layer.viewer;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The view delegate that subclasses fill in with real dialogs and toasts. It holds its context
 * weakly; canShow() tells whether the context can still show anything.
 */
public abstract class ContextViewerDelegate extends ViewerDelegate {

    protected final WeakReference<Context> contextRef;
    private boolean released;

    public ContextViewerDelegate(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /** True while the context is alive: not released, not collected, not a finishing activity. */
    protected boolean canShow() {
        Context context = contextRef.get();
        if (released || context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    public BaseViewer pointAt(ViewerTarget target) {
        return this;
    }

    @Override
    public BaseViewer pointAt(ViewerTargetType targetType) {
        return this;
    }

    @Override
    public Context getViewerContext() {
        return contextRef.get();
    }

    @Override
    public void showToast(int messageRes) {
        Context context = contextRef.get();
        if (context != null) {
            showToast(context.getString(messageRes));
        }
    }

    @Override
    public void showLoading(String message) {
        showLoading();
    }

    @Override
    public void showLoading(int loadType) {
        showLoading();
    }

    @Override
    public void showLoading() {
        showDefaultLoading(true);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void release() {
        hideLoading();
        removeLoadingView();
        released = true;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
