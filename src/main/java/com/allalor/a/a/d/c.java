package com.allalor.a.a.d;

import android.app.Activity;
import android.content.Context;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

import java.lang.ref.WeakReference;

/**
 * The view delegate that subclasses fill in with real dialogs and toasts. It holds its context
 * weakly; i() tells whether the context can still show anything.
 */
public abstract class c extends b {

    protected final WeakReference<Context> a;
    private boolean released;

    public c(Context context) {
        a = new WeakReference<>(context);
    }

    /** True while the context is alive: not released, not collected, not a finishing activity. */
    protected boolean i() {
        Context context = a.get();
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
        return a.get();
    }

    @Override
    public void showToast(int messageRes) {
        Context context = a.get();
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
    public void f() {
        hideLoading();
        removeLoadingView();
        released = true;
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }
}
