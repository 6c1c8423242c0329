/*
 * Splash for image, GIF and video material laid out with ExpandLayout. It is built like
 * MixedSplash, with three strategies keyed by material type and each factory combining a
 * NEW_THREAD converter with a binder and an interceptor. It differs in the video interceptor, a
 * typed AdViewRenderer, and in refusing both setParentView and close with AdException. Types
 * outside these three fail in prepareAd.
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
import app.binding.BaseAdBinder;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import presenter.AdViewRenderer;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.ExpandLayout;
import ad.sdk.core.view.container.gif.GifAdConverter;
import ad.sdk.core.view.container.gif.GifAdPresenter;
import ad.sdk.core.view.container.image.ImageAdConverter;
import ad.sdk.core.view.container.image.ImageAdPageBinder;
import ad.sdk.core.view.container.image.ImageAdPresenter;
import app.video.ad.VideoAdContainer;
import app.video.ad.VideoAdConverter;
import app.video.ad.VideoAdData;
import app.video.ad.VideoAdPlayer;
import app.ad.sdk.util.provider.Strategy;
import ad.sdk.core.util.lazy.Factory;

/**
 * 开屏广告：图片、GIF、视频
 */
public class MultiSplash extends ActivitySplash {

    public MultiSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        finishDisplay();
    }

    private void finishDisplay() {
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                // Each call creates a new presenter and ImageAdPageBinder, so built containers
                // share neither.
                BaseAdBinder binder = new ImageAdPresenter();
                binder.setInterceptor(new ImageAdPageBinder());
                return new BaseAdContainer<>(
                        new ExpandLayout<>(),
                        new ImageAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
        putStrategy(MaterialType.IMAGE_GIF.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                BaseAdBinder binder = new GifAdPresenter();
                // The GIF binder uses a raw, untyped AdViewRenderer.
                binder.setInterceptor(new AdViewRenderer());
                return new BaseAdContainer<>(
                        new ExpandLayout<>(),
                        new GifAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
        putStrategy(MaterialType.VIDEO.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return build();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> build() {
                BaseAdBinder binder = new VideoAdPlayer();
                // The empty anonymous subclass records VideoAdContainer and VideoAdData as type
                // arguments of its generic superclass. Reflection through getGenericSuperclass can
                // read them at runtime, while a plain new AdViewRenderer keeps no such record.
                binder.setInterceptor(new AdViewRenderer<VideoAdContainer, VideoAdData>() {});
                return new BaseAdContainer<>(
                        new ExpandLayout<>(),
                        new VideoAdConverter(Schedulers.NEW_THREAD),
                        binder);
            }
        }));
    }

    @Override
    public void setParentView(ViewGroup container) {
        // Always throws, so this splash cannot be attached to a caller's parent view through this
        // call.
        throw new AdException("Splash 不支持此方法");
    }

    @Override
    public void close() {
        // Always throws AdException, so any caller that invokes close on this container fails
        // here.
        throw new AdException("Splash 不支持此方法");
    }
}
