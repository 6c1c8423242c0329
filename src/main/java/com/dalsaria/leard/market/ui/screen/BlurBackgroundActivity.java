/*
 * Base activity that, once layout is done, captures the screen, blurs it on the io scheduler and
 * inserts the result, with a fade-in, as the bottom-most full-size child of the inherited
 * contentRoot. loadBackground is routed through a posted task that later calls the base
 * implementation, and onDestroy disposes the blur subscription and removes that task. The activity
 * also cancels or resumes InstallerManager work on particular request codes and on resume, reports
 * start and stop to StatisticsManager only while the application's agreed flag is set, and shows
 * or hides a centered network-error image inside a caller-supplied container.
 */
package com.dalsaria.leard.market.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsaria.carpo.paulwalker.InstallerManager;
import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.ui.base.BaseActivity;
import com.dalsaria.colorado.util.AnimationHelper;
import com.dalsaria.colorado.util.BlurUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenshotUtils;
import com.dalsaria.colorado.util.ViewDrawableUtil;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.component.ui.DaggerUiComponent;
import com.dalsaria.leard.market.component.ui.UiComponent;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.router.AppRouter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class BlurBackgroundActivity extends BaseActivity {
    /**
     * Kept in a field so that onDestroy can remove this exact Runnable with removeCallbacks. A
     * lambda created at each call would not match the posted one.
     */
    private Runnable backgroundBlurTask = () -> applyBackgroundBlur();
    /**
     * Set by onPostLayout and disposed in onDestroy, so a blur still running cannot add a view
     * after destroy.
     */
    private Disposable blurDisposable;
    /**
     * Created on first show and reused afterwards, moving between containers as needed.
     */
    protected XImageView errorImageView;

    @Override
    protected void onPostLayout() {
        // defer postpones the capture and blur until subscription. The work then runs on the io
        // scheduler, and the bitmap is delivered on the main thread, where views are changed.
        blurDisposable = Observable
                .defer((Callable<ObservableSource<Bitmap>>) () -> {
                    // Two blur passes: ViewDrawableUtil.blur with 10 on the screenshot, then
                    // BlurUtils.blur on that result.
                    Bitmap bitmap = BlurUtils.blur(BlurBackgroundActivity.this,
                            ViewDrawableUtil.blur(ScreenshotUtils.captureScreen(BlurBackgroundActivity.this), 10));
                    // A null bitmap completes the stream without emitting, so no background view
                    // is added.
                    if (bitmap == null) {
                        return Observable.empty();
                    }
                    return Observable.just(bitmap);
                })
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // If contentRoot is null when the bitmap arrives, the bitmap is dropped.
                    if (contentRoot != null) {
                        XView bgView = new XView(contentRoot.getContext());
                        // Index 0 puts the blurred view behind every existing child.
                        contentRoot.addView(bgView, 0,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                ));
                        AnimationHelper.fadeIn(bgView);
                        ResourceUtils.setBackground(this, bgView, bitmap);
                    }
                }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }

    /**
     * Builds a new Dagger component on each call; nothing is cached.
     */
    protected UiComponent createUiComponent() {
        return DaggerUiComponent
                .builder()
                .interactorComponent(AppRouter.INSTANCE.router)
                .contextHolder(new ContextHolder(this))
                .build();
    }

    /**
     * Returns a fresh component from createUiComponent on every call.
     */
    protected UiComponent getActivityComponent() {
        return createUiComponent();
    }

    protected SharedPreferences getGlobalPrefs() {
        // A fixed file name in private mode, so every activity using this method reads and writes
        // the same preferences.
        return getSharedPreferences("dalsaria_market_simple_global_prefs", Context.MODE_PRIVATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request code 257 cancels with true and 258 with false; other codes leave the
            // installer alone. The catch discards any exception from InstallerManager.
            if (requestCode == 257) {
                InstallerManager.getInstance().cancelTask(true);
            } else if (requestCode == 258) {
                InstallerManager.getInstance().cancelTask(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stop is reported only when agreed is set, matching the start call in onResume.
        if (BaseApplication.sInstance.agreed) {
            StatisticsManager.getInstance().onStop(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If resumeAll throws, the statistics call below still runs.
            InstallerManager.getInstance().resumeAll();
        } catch (Exception e) {
        }
        // This start call is paired with the stop call in onPause.
        if (BaseApplication.sInstance.agreed) {
            StatisticsManager.getInstance().onStart(this);
        }

    }

    /**
     * Uses the default no-network icon.
     */
    public final void showNetworkError(boolean show, @NonNull ViewGroup mainAreaView) {
        showNetworkErrorWithIcon(show, mainAreaView, R.drawable.icon_not_net_work);
    }

    public final void showNetworkErrorWithIcon(boolean show,
                                               @NonNull ViewGroup mainAreaView,
                                               @DrawableRes int iconId) {
        // The inherited destroyed flag makes the call do nothing once the activity is gone.
        if (destroyed) {
            return;
        }
        if (show) {
            if (errorImageView == null) {
                errorImageView = new XImageView(this);
            }
            // A view may have only one parent, and ViewGroup.addView throws if it already has one,
            // so it is first detached from any earlier container.
            if (errorImageView.getParent() != null) {
                ((ViewGroup) errorImageView.getParent()).removeView(errorImageView);
            }
            mainAreaView.addView(errorImageView);
            // The params come from mainAreaView's addView. The checks below center the image in a
            // FrameLayout, RelativeLayout or LinearLayout parent, and leave other parent types
            // uncentered.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) errorImageView.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            }
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
            }
            // The fixed 660 by 420 size is scaled through ResourceUtils.
            params.width = ResourceUtils.scaleWidth(660);
            params.height = ResourceUtils.scaleHeight(420);
            errorImageView.setLayoutParams(params);
            ImageLoader.loadResourceId(iconId, errorImageView);
        } else {
            // Removes the image only when it is attached to this same mainAreaView. If it sits in
            // another container, it stays there.
            if (errorImageView != null
                    && errorImageView.getParent() != null
                    && errorImageView.getParent() == mainAreaView) {
                mainAreaView.removeView(errorImageView);
            }
        }
    }

    @Override
    public void loadBackground() {
        // Runs the base implementation later through the decor view's queue
        getWindow().getDecorView().postDelayed(backgroundBlurTask, 0);
    }

    /**
     * Target of backgroundBlurTask. It calls BaseActivity.loadBackground directly, bypassing this
     * class's override, which would otherwise post the task again.
     */
    public void applyBackgroundBlur() {
        super.loadBackground();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any pending blur delivery, and removing the posted task keeps the base
        // background load from running after destroy.
        super.onDestroy();
        if (blurDisposable != null) {
            blurDisposable.dispose();
        }
        if (backgroundBlurTask != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().removeCallbacks(backgroundBlurTask);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception during restore is logged and discarded, so the activity goes on without
        // the saved view state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
