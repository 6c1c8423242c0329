/*
 * A splash ad variant that registers one container strategy for still images and one for GIFs.
 * Each strategy's factory builds a new container from an AlignedLayout, a converter that runs on
 * the NEW_THREAD scheduler, and a presenter with an interceptor attached. The constructor
 * registers both strategies right after the superclass is built. close always throws, so callers
 * must not close this ad that way.
 */
package app.ad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.holder.AdContainer;
import app.ad.exception.AdException;
import presenter.CountdownPresenter;
import app.binding.BaseAdBinder;
import adsdk.request.AdRequestApi;
import ad.model.AdPlacement;
import ad.model.MaterialType;
import app.task.executor.Schedulers;
import ad.sdk.core.view.container.gif.GifAdContent;
import ad.sdk.core.view.container.gif.GifAdConverter;
import ad.sdk.core.view.container.gif.GifAdPresenter;
import ad.sdk.core.view.container.gif.GifAdView;
import ad.sdk.core.view.container.image.ImageAdConverter;
import ad.sdk.core.view.container.image.ImageAdPageBinder;
import ad.sdk.core.view.container.image.ImageAdPresenter;
import ad.container.BaseAdContainer;
import ad.layout.AlignedLayout;
import ad.sdk.core.util.lazy.Factory;
import app.ad.sdk.util.provider.Strategy;

public class ImageAd extends ActivitySplash {

    public ImageAd(@NonNull Context context, @NonNull AdPosition position, @NonNull AdRequestApi adRequestApi) {
        super(context, position, adRequestApi);
        // Strategies are registered only after the superclass constructor has finished.
        finishDisplay();
    }

    private void finishDisplay() {
        // Each newInstance call builds a new container, so containers are not shared between
        // displays.
        putStrategy(MaterialType.IMAGE.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return createContainer();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> createContainer() {
                BaseAdBinder imageAdPresenter = new ImageAdPresenter();
                // Still images use ImageAdPageBinder as the presenter's interceptor.
                imageAdPresenter.setInterceptor(new ImageAdPageBinder());
                return new BaseAdContainer<>(new AlignedLayout<>(), new ImageAdConverter(Schedulers.NEW_THREAD), imageAdPresenter);
            }
        }));
        putStrategy(MaterialType.IMAGE_GIF.getValue(), new Strategy(new Factory() {
            @Override
            public Object newInstance() {
                return createContainer();
            }

            public BaseAdContainer<View, ?, AdContainer<AdPlacement>, ?> createContainer() {
                BaseAdBinder imageAdPresenter = new GifAdPresenter();
                // The GIF interceptor's render does nothing; the GIF presenter does all the
                // drawing.
                imageAdPresenter.setInterceptor(new CountdownPresenter<GifAdView, GifAdContent>() {
                    @Override
                    public void render(GifAdView gifAdView, GifAdContent gifAdContent) throws Throwable {
                        // 无需额外渲染
                    }
                });
                return new BaseAdContainer<>(new AlignedLayout<>(), new GifAdConverter(Schedulers.NEW_THREAD), imageAdPresenter);
            }
        }));
    }

    @Override
    public void close() {
        // Every call fails with AdException.
        throw new AdException("VideoFloatAd 不支持此方法");
    }
}
