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
import com.allalor.a.a.d.a_2;
import com.allalor.a.a.d.b;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

/**
 * Content is wrapped in rootLayout above a full-size background view, and the interface methods
 * are forwarded to a LoadingController.
 */
public class BaseDialog extends Dialog implements a_2 {
    public CRelativeLayout rootLayout;
    protected View backgroundView;

    protected Activity ownerActivity;

    private b delegate;

    private boolean skipDefaultLayout;

    private boolean interceptBack;// 是否拦截Back键，默认不拦截

    private boolean useBlurBackground;

    public BaseDialog(Context context) {
        super(context, R.style.DialogBase);

        // Only an Activity context becomes the owner; otherwise ownerActivity stays null.
        if (context instanceof Activity) {
            this.ownerActivity = (Activity) context;
            this.setOwnerActivity(ownerActivity);
        }

        initDelegate();
    }

    private void initDelegate() {
        // Built in the constructor, so forwarding works before onCreate, unlike rootLayout.
        delegate = new LoadingController(this.getContext());

        Window window = this.getWindow();
        if (window != null)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootLayout only exists from onCreate on, so setContentView must not be called earlier.
        this.rootLayout = new CRelativeLayout(getContext());
        this.backgroundView = new View(rootLayout.getContext());
        // Index 0 keeps the background behind every child added later.
        this.rootLayout.addView(this.backgroundView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setUseBlurBackground only takes effect if called before onCreate, which runs on the
        // first show.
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
        // Inflated against rootLayout for its layout params but not attached, since the View
        // overload adds it.
        this.setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, this.rootLayout, false));
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Each call appends another child to rootLayout; earlier content is not removed.
        this.rootLayout.addView(view);
        super.setContentView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowLayout();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.rootLayout.addView(view);
        // The given params apply to rootLayout, not to the view.
        super.setContentView(this.rootLayout, params);
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        // onSetupLayout is skipped when setSkipDefaultLayout(true) was called before
        // setContentView.
        if (!this.skipDefaultLayout) {
            this.onSetupLayout();
        }
        Window window = this.getWindow();
        if (window != null) {
            // The window is always made match-parent and centred after the content is set.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }

    }

    protected void onSetupLayout() {
    }

    public void setSkipDefaultLayout(boolean skipInitialize) {
        this.skipDefaultLayout = skipInitialize;
    }

    @Override
    public void show() {
        super.show();
        // delegate.g follows show and delegate.h follows dismiss. Only release calls delegate.f,
        // so dismissing does not release it.
        this.delegate.g();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.delegate.h();
    }

    public void release() {
        this.delegate.f();
    }

    @Override
    public a_2 a(ViewerTarget target) {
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
    public void d() {
        delegate.d();
    }

    @Override
    public void b(int param) {
        delegate.b(param);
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

    public boolean isInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }


}
