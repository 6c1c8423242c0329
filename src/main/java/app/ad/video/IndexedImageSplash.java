/*
 * Image-only splash whose binder is told which position it occupies. The constructor's extra int
 * is captured by the IMAGE strategy's factory and set on every AdDownloadItem it builds.
 * Containers use StretchLayout and an ImageAdConverter on NEW_THREAD, and other types fail in
 * prepareAd.
 */
package app.ad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.task.executor.Schedulers;
import ad.model.AdPlacement;
import ad.model.MaterialType;
import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.StretchLayout;
import ad.sdk.core.view.container.image.ImageAdConverter;
import app.ad.popup.AdDownloadItem;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告(只展示图片)
 */
public class IndexedImageSplash extends ActivitySplash {

    public IndexedImageSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi,
                              int position) {
        super(context, adPosition, requestApi);

        // The position is fixed for the life of this splash, because no setter here changes it
        // later.
        addImageStrategy(position);
    }

    /** 图片广告展示策略 */
    private void addImageStrategy(final int index) {
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                AdDownloadItem binder = new AdDownloadItem();
                // index is final so the anonymous factory can read it. Every built binder gets the
                // same value, for example 2 for a splash created with position 2.
                binder.setPosition(index);
                return new BaseAdContainer<>(
                        new StretchLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
    }
}
