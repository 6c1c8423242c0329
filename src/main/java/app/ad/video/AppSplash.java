/*
 * Splash for image and app-promotion material. The constructor registers one strategy per material
 * type, and each is a factory that builds a StretchLayout container with a converter on NEW_THREAD
 * and its own controller. Any other type, including GIF or video, fails in prepareAd, and
 * attaching to a caller-supplied parent is refused.
 */
package app.ad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.task.executor.Schedulers;
import ad.model.AdPlacement;
import ad.model.MaterialType;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.StretchLayout;
import ad.sdk.core.view.container.image.ImageAdConverter;
import app.ad.popup.AdExitDialogController;
import app.ad.popup.AdLoader;
import app.ad.popup.AdPopupController;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告(只展示图片和应用推广)
 */
public class AppSplash extends ActivitySplash {

    public AppSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        // Runs after ActivitySplash's constructor, so the full-screen step is done before any
        // strategy exists; the strategies only need to be in place before prepareAd.
        finishDisplay();
    }

    private void finishDisplay() {
        // Each newInstance call makes a fresh AdPopupController, so no two built containers share
        // one.
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                AdPopupController popupController = new AdPopupController();
                return new BaseAdContainer<>(
                        new StretchLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        popupController);
            }
        }));

        // App material loads through AdLoader and pairs with an exit dialog controller instead of
        // the popup one.
        putStrategy(MaterialType.APP.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                AdExitDialogController dialogController = new AdExitDialogController();
                return new BaseAdContainer<>(
                        new StretchLayout<>(),
                        new AdLoader(Schedulers.NEW_THREAD),
                        dialogController);
            }
        }));
    }

    @Override
    public void setParentView(ViewGroup container) {
        // Always throws AdException, so this splash cannot be placed in a parent view through this
        // call.
        throw new AdException("Splash 不支持此方法");
    }
}
