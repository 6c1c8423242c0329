/*
 * Dialog that, during layout setup, captures its owner activity's screen, blurs it on the io
 * scheduler and inserts the bitmap on the main thread as the bottom-most full-size child of the
 * inherited rootLayout, with a fade-in. The capture runs only at subscription because of defer. If
 * there is no owner activity, the blur result is null or the pipeline fails, the dialog keeps its
 * plain background.
 */
package com.dalsaria.leard.market.ui.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.ui.base.BaseDialog;
import com.dalsaria.colorado.util.AnimationHelper;
import com.dalsaria.colorado.util.BlurUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenshotUtils;
import com.dalsaria.colorado.util.ViewDrawableUtil;
import com.dalsaria.leard.market.component.ui.DaggerUiComponent;
import com.dalsaria.leard.market.component.ui.UiComponent;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.router.AppRouter;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class BlurBackgroundView extends BaseDialog {

    public BlurBackgroundView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new Dagger component whose ContextHolder wraps this dialog.
     */
    @NonNull
    protected UiComponent createUiComponent() {
        return DaggerUiComponent
                .builder()
                .interactorComponent(AppRouter.INSTANCE.router)
                .contextHolder(new ContextHolder(this))
                .build();
    }

    @Override
    protected void onSetupLayout() {
        Observable
                .defer((Callable<ObservableSource<Bitmap>>) () -> {
                    // Without an owner activity there is no screen to capture, so the stream
                    // completes empty.
                    if (ownerActivity == null) {
                        return Observable.empty();
                    }

                    // The screenshot comes from the owner activity, while BlurUtils gets the
                    // dialog's own context. The two passes match the activity's blur:
                    // ViewDrawableUtil.blur with 10, then BlurUtils.blur.
                    Bitmap bitmap = BlurUtils.blur(getContext(),
                            ViewDrawableUtil.blur(ScreenshotUtils.captureScreen(ownerActivity), 10));
                    if (bitmap == null) {
                        return Observable.empty();
                    }
                    return Observable.just(bitmap);
                })
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A null rootLayout drops the bitmap.
                    if (rootLayout != null) {
                        XView bgView = new XView(rootLayout.getContext());
                        // Index 0 places the blurred view behind the dialog's content.
                        rootLayout.addView(bgView, 0,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                ));
                        AnimationHelper.fadeIn(bgView);
                        ResourceUtils.setBackground(getContext(), bgView, bitmap);
                    }
                }, throwable -> {
                    // Capturing or blurring failed; the dialog stays without the blurred view.
                });
    }
}
