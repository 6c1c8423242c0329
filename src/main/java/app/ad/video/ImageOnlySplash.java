/*
 * Splash that accepts only IMAGE material, shown in a MatchParentLayout; GIF, video or any other
 * type makes prepareAd throw AdException.
 */
package app.ad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.task.executor.Schedulers;
import ad.model.AdPlacement;
import ad.model.MaterialType;
import app.binding.BaseAdBinder;
import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.MatchParentLayout;
import ad.sdk.core.view.container.image.ImageAdConverter;
import ad.sdk.core.view.container.image.ImageAdPageBinder;
import ad.sdk.core.view.container.image.ImageAdPresenter;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告：图片
 */
public class ImageOnlySplash extends ActivitySplash {

    public ImageOnlySplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        // Registering here puts the single IMAGE strategy in place before any prepareAd call on
        // this instance.
        finishDisplay();
    }

    private void finishDisplay() {
        // This is the sole strategy, and each newInstance call makes a new binder, interceptor and
        // converter.
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                // The presenter gets an ImageAdPageBinder as its interceptor before the container
                // is built around it.
                BaseAdBinder binder = new ImageAdPresenter();
                binder.setInterceptor(new ImageAdPageBinder());
                return new BaseAdContainer<>(
                        new MatchParentLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
    }
}
