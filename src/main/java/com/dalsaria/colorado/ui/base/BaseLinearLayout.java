package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalsaria.colorado.view.base.CLinearLayout;
import com.allalor.a.a.d.a_2;
import com.allalor.a.a.d.b;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

/**
 * The delegate follows window attachment: g on attach, h on detach. It is only released by an
 * explicit release call.
 */
public class BaseLinearLayout extends CLinearLayout implements a_2 {

    private b delegate;

    public BaseLinearLayout(Context context) {
        super(context);
        // Every constructor builds the delegate, so it is never null after construction.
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
     * Public; calling it again replaces the delegate without releasing the old one.
     */
    public void initDispatcher() {
        delegate = new LoadingController(this.getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the framework attach, mirroring delegate.h on detach.
        delegate.g();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.h();
    }

    public void release() {
        // Never called by attach or detach; the owner must call this to release the delegate.
        delegate.f();
    }

    @Override
    public a_2 a(ViewerTarget target) {
        // This and the following methods forward to the delegate unchanged.
        return this.delegate.a(target);
    }

    @Override
    public a_2 a(ViewerTargetType targetType) {
        return this.delegate.a(targetType);
    }

    @Override
    public Context b() {
        return delegate.b();
    }

    @Override
    public void a(String message) {
        delegate.a(message);
    }

    @Override
    public void b_(int messageRes) {
        delegate.b_(messageRes);
    }

    @Override
    public void b(String message) {
        delegate.b(message);
    }

    @Override
    public void b(int param) {
        delegate.b(param);
    }

    @Override
    public void d() {
        delegate.d();
    }

    @Override
    public void a(int maxWidth, int maxHeight, int progress) {
        delegate.a(maxWidth, maxHeight, progress);
    }

    @Override
    public void a(boolean noCache, int placeholderRes, int errBgRes) {
        delegate.a(noCache, placeholderRes, errBgRes);
    }

    @Override
    public void b(boolean noCache, int placeholderRes) {
        delegate.b(noCache, placeholderRes);
    }

    @Override
    public void a(boolean noCache, int placeholderRes) {
        delegate.a(noCache, placeholderRes);
    }

    @Override
    public void b(boolean noCache) {
        delegate.b(noCache);
    }

    @Override
    public void a(boolean noCache, int placeholderRes, int errBgRes, FrameLayout backgroundContainer) {
        delegate.a(noCache, placeholderRes, errBgRes, backgroundContainer);
    }

    @Override
    public void c() {
        delegate.c();
    }

    @Override
    public void e() {
        delegate.e();
    }

}
