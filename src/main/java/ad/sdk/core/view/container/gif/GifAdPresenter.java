/*
 * Binds a GifAdContent to a GifAdView. Bytes already supplied by the converter are played at once.
 * Otherwise the first content entry is stored in currentContent, and a new thread downloads the
 * media, checks its MD5 and caches it by URL. It then posts either playback or an error callback
 * to the main thread. Skip is enabled for a positive skip time, and a thumbnail may be shown.
 * onBind resets the view by releasing it and clearing its bytes.
 */
package ad.sdk.core.view.container.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import app.task.executor.Schedulers;
import app.binding.BaseAdBinder;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import app.util.Md5Hasher;
import adsdk.bitmap.AdImageLoader;
import adsdk.core.impl.util.net.download.Downloader;

public class GifAdPresenter extends BaseAdBinder {

    @Nullable
    @Override
    public View createView(@NonNull Context upsetContext) {
        return createGifAdView(upsetContext);
    }

    @Nullable
    public GifAdView createGifAdView(@NonNull Context context) {
        return new GifAdView(context);
    }

    @Override
    public boolean canBind(View view, AdContainer ad) throws Throwable {
        // The casts expect the view from createView and the container from GifAdConverter; any
        // other type throws ClassCastException.
        return bindGifAd(((GifAdView) view), (GifAdContent) ad);
    }

    /**
     * The download reads this once when it is started, so a later bind does not change the URL
     * and MD5 it uses.
     */
    public AdContent currentContent;

    public static AdContent getCurrentContent(GifAdPresenter presenter) {
        return presenter.currentContent;
    }

    public boolean bindGifAd(GifAdView adImageView, GifAdContent ad) throws Throwable {
        if (ad == null || adImageView == null) {
            return false;
        }
        byte[] bytes = ad.getGifBytes();
        // The bytes are applied before the display-info check, so the view can start playing even
        // when this method then returns false.
        if (bytes != null) {
            adImageView.setGifBytes(bytes);
        }
        AdDisplayInfo adDisplayInfo = ad.getContent().getAdvertisement();
        if (adDisplayInfo == null) {
            return false;
        }

        // This must be assigned before loadGifAsync reads it. The content list needs at least one
        // entry, or get(0) throws IndexOutOfBoundsException.
        currentContent = adDisplayInfo.getContents().get(0);
        if (bytes == null) {
            loadGifAsync(adImageView);
            adImageView.getGifView();
        }

        // Skip is enabled only when the skip time is above zero; a missing value defaults to 0,
        // which disables it.
        adImageView.setSkipEnabled(adDisplayInfo.getSkipTimeOrDefault(0) > 0);
        Bitmap blurPicture = ad.getThumbnail();
        if (blurPicture != null && !blurPicture.isRecycled()) {
            // The thumbnail is shown only when the app icon switch is non-null and non-zero. The
            // second argument to setAdImage is true only for the video-pause position.
            Integer showType = ad.getContent().getAppIconSwitch() == null ? null : Integer.valueOf(ad.getContent().getAppIconSwitch());
            if (showType != null && showType != 0) {
                adImageView.setAdImage(blurPicture, adDisplayInfo.getAdPositionOrDefault() == AdPosition.VIDEO_PAUSE.getId());
            }
        }
        return true;
    }

    public void resetGifAd(GifAdView adImageView) throws Throwable {
        if (adImageView != null) {
            // The view is released first, and then setGifBytes(null) is called, which GifAdView
            // treats as a no-op.
            adImageView.release();
            adImageView.setGifBytes(null);
        }
    }

    @Override
    public void onBind(View view) throws Throwable {
        resetGifAd(((GifAdView) view));
    }

    private void loadGifAsync(final GifAdView view) {
        final AdContent content = getCurrentContent(GifAdPresenter.this);
        Schedulers.NEW_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = new Downloader().download(content.getAdMediaUrl(), null);
                // Bytes are accepted only when they are non-empty and their MD5 equals the
                // content's expected MD5, so content.getMd5() must not be null.
                if (bytes != null && bytes.length > 0 && content.getMd5().equals(Md5Hasher.getInstance().md5Bytes(bytes))) {
                    // The bytes are stored under the media URL so that later loads can find them
                    // by URL.
                    AdImageLoader.getInstance().getCache().put(content.getAdMediaUrl(), bytes);
                    // The view is touched only from the main thread, as Android requires for view
                    // updates.
                    Schedulers.MAIN_THREAD.execute(new Runnable() {
                        @Override
                        public void run() {
                            view.setGifBytes(bytes);
                        }
                    });
                } else {
                    Schedulers.MAIN_THREAD.execute(new Runnable() {
                        @Override
                        public void run() {
                            // When no callback is registered, the failure is dropped silently.
                            if (getCallback() != null) {
                                getCallback().onError(new AdException("Download gif fail"));
                            }
                        }
                    });
                }
            }
        });
    }
}
