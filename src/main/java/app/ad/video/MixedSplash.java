/*
 * Splash for image, GIF and video material, each filling its area with FillLayout. The constructor
 * registers three strategies keyed by material type, and prepareAd picks one from the placement's
 * type and installs the container its factory builds. Every factory pairs a type-specific
 * converter on NEW_THREAD with a presenter or player that carries an interceptor. Types outside
 * these three make prepareAd throw AdException.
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
import presenter.AdViewRenderer;
import presenter.VideoCountdownPresenter;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.FillLayout;
import ad.sdk.core.view.container.gif.GifAdConverter;
import ad.sdk.core.view.container.gif.GifAdPresenter;
import ad.sdk.core.view.container.image.ImageAdConverter;
import ad.sdk.core.view.container.image.ImageAdPageBinder;
import ad.sdk.core.view.container.image.ImageAdPresenter;
import app.video.ad.VideoAdConverter;
import app.video.ad.VideoAdPlayer;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告：图片、GIF、视频
 */
public class MixedSplash extends ActivitySplash {

    public MixedSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        finishDisplay();
    }

    private void finishDisplay() {
        // The image binder gets ImageAdPageBinder as its interceptor, as in ImageOnlySplash but
        // laid out with FillLayout.
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                // A new binder and interceptor are built on each newInstance call, so containers
                // never share one.
                BaseAdBinder binder = new ImageAdPresenter();
                binder.setInterceptor(new ImageAdPageBinder());
                return new BaseAdContainer<>(
                        new FillLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
        // The GIF binder is intercepted by a plain AdViewRenderer.
        putStrategy(MaterialType.IMAGE_GIF.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                BaseAdBinder binder = new GifAdPresenter();
                binder.setInterceptor(new AdViewRenderer());
                return new BaseAdContainer<>(
                        new FillLayout<>(),
                        new GifAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
        // Video plays through VideoAdPlayer with VideoCountdownPresenter as its interceptor, and
        // VideoAdConverter runs on NEW_THREAD like the other converters.
        putStrategy(MaterialType.VIDEO.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                BaseAdBinder binder = new VideoAdPlayer();
                binder.setInterceptor(new VideoCountdownPresenter());
                return new BaseAdContainer<>(
                        new FillLayout<>(),
                        new VideoAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
    }
}
