/*
 * Splash for static image and GIF material, both centered with CenterLayout. The constructor
 * registers one strategy per type, and each factory pairs a converter running on NEW_THREAD with a
 * matching presenter. Any other type, such as video, makes prepareAd throw AdException.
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
import ad.layout.CenterLayout;
import ad.sdk.core.view.container.gif.GifAdConverter;
import ad.sdk.core.view.container.gif.GifAdPresenter;
import ad.sdk.core.view.container.image.ImageAdConverter;
import ad.sdk.core.view.container.image.ImageAdPresenter;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告：图片和GIF
 */
public class ImageAndGifSplash extends ActivitySplash {

    public ImageAndGifSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        // Strategies are added only after ActivitySplash's constructor returns; until then the map
        // is null and prepareAd would throw.
        finishDisplay();
    }

    private void finishDisplay() {
        // Each newInstance call builds a new presenter and converter, so built containers do not
        // share a presenter.
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                ImageAdPresenter presenter = new ImageAdPresenter();
                return new BaseAdContainer<>(
                        new CenterLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        presenter);
            }
        }));
        // GIF placements get GifAdConverter and GifAdPresenter in the same centered layout.
        putStrategy(MaterialType.IMAGE_GIF.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                GifAdPresenter presenter = new GifAdPresenter();
                return new BaseAdContainer<>(
                        new CenterLayout<>(),
                        new GifAdConverter(Schedulers.NEW_THREAD),
                        presenter);
            }
        }));
    }
}
