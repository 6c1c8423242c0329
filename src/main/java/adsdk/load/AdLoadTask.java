/*
 * Turns a received ad placement into a displayable container in the background and reports the
 * outcome. onAdReady stores the placement in a shared field and submits this task to the loader
 * executor. run checks the placement, then each content item, has the subclass parse it, and posts
 * success to the main thread; any failure reaches the listener on the loader thread. Two helpers
 * attach an app icon thumbnail and prefetch a resource into the image cache after an MD5 check.
 */
package adsdk.load;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.List;

import app.task.executor.MainThreadExecutor;
import app.task.executor.Schedulers;
import app.task.executor.TaskExecutor;
import app.task.ThreadPools;
import ad.model.AdContent;
import ad.model.AdPlacement;
import ad.model.AppInfo;
import app.ad.holder.AdContainer;
import app.ad.exception.AdException;
import app.sdk.core.ad.common.filter.predicate.ComposablePredicate;
import app.util.Md5Hasher;
import adsdk.core.impl.util.net.download.Downloader;
import adsdk.bitmap.AdImageLoader;

/**
 * Validates and parses ad data on the task executor, then delivers the result to the listener.
 */
public abstract class AdLoadTask<T extends AdContainer<AdPlacement>> implements Runnable,
        AdLoadCallback<AdPlacement, T> {

    public static final String getTag = "c";

    /**
     * Written by onAdReady and read by run on the loader thread; run does nothing while it is
     * null.
     */
    public AdPlacement adData;
    public TaskExecutor loader;

    /**
     * May be null, in which case results are dropped silently, so set it before calling onAdReady.
     */
    public AdLoadListener<AdPlacement, T> listener;

    /**
     * A null validator skips its check.
     */
    @Nullable
    public ComposablePredicate<AdPlacement> adValidator;
    @Nullable
    public ComposablePredicate<AdContent> contentValidator;

    public AdLoadTask(TaskExecutor loader,
                      @Nullable ComposablePredicate<AdPlacement> adValidator,
                      @Nullable ComposablePredicate<AdContent> contentValidator) {
        this.loader = loader;
        this.adValidator = adValidator;
        this.contentValidator = contentValidator;
    }

    public AdLoadTask(TaskExecutor loader) {
        this.loader = loader;
    }


    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    // Validate ad data.
    private void validateAd(AdPlacement adData) {
        // Passes when no validator is set or the predicate accepts the placement; otherwise the
        // AdException is caught by run.
        if (adValidator == null || adValidator.test(adData)) {
            return;
        }
        throw new AdException("Advertisement validate failed");
    }

    private void validateContent(AdPlacement adData) {
        if (contentValidator == null) {
            return;
        }
        // An empty content list passes; checking stops at the first rejected item.
        List<AdContent> contents = adData.getAdvertisement().getContents();
        for (AdContent content: contents) {
            // Any invalid material returns failure.
            if (!contentValidator.test(content)) {
                throw new AdException("Advertisement content validate failed");
            }
        }
    }

    @Override
    final public void onAdReady(AdPlacement adData) {
        // The placement is stored before submitting because run reads the field, not a parameter;
        // a second call before run executes replaces the placement it will see.
        this.adData = adData;
        loader.execute(this);
    }

    @Override
    public void load(AdContainer<AdPlacement> adData) throws Throwable {
        display((T) adData);
    }


    @Override
    public void run() {
        // Guards a run that starts before onAdReady has set a placement.
        if (adData == null) {
            return;
        }

        // The placement is checked before its contents, and parsing only happens if both pass. Any
        // failure, including one thrown by parseAd, goes to onLoadError on this thread.
        try {
            validateAd(adData);
            validateContent(adData);
            onContentReady(parseAd(adData));
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadError(e);
            }
        }
    }

    @Override
    public void onContentReady(final T ad) {
        if (listener != null) {
            // Success is posted to the main thread to match onSuccess's contract, while errors
            // from run stay on the loader thread.
            MainThreadExecutor.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(ad);
                }
            });
        }
    }

    public void applyAdExtras(AdContainer ad, AppInfo appInfo) {
        // Video-float placements get no icon; otherwise a missing appInfo or icon URL leaves the
        // thumbnail unchanged, and loading failures are swallowed.
        if (ad.getContent().getAdvertisement().getAdPositionOrDefault() != AdPosition.VIDEO_FLOAT.getId()) {
            if (appInfo != null) {
                try {
                    final String url = appInfo.getIconUrl();
                    if (url != null) {
                        ad.setThumbnail(
                                AdImageLoader.getInstance().load(url,
                                        DalsariaAdManager.getInstance().getApplicationContext(), new AdImageLoader.Callback() {
                                            @Override
                                            public void onComplete() {

                                            }
                                        }));
                    }
                } catch (Throwable ignore) {
                }
            }
        }
    }

    public void downloadResource(final String md5, final String url) {
        // Task enqueue for download resources.
        Schedulers.fromExecutor(ThreadPools.netExecutor).execute(new Runnable() {
            @Override
            public void run() {
                if (AdImageLoader.getInstance().getFromCache(url) != null) {
                    return;
                }

                byte[] result = new Downloader().download(url, null);
                if (result == null || result.length <= 0) {
                    return;
                }

                // Bytes are cached only when their digest string from Md5Hasher equals the
                // expected one; the cache key is the URL, not the hash.
                if (!md5.equals(Md5Hasher.getInstance().md5Bytes(result))) {
                    return;
                }

                AdImageLoader.getInstance().getCache().put(url, result);
                getTag();
                String message = "Download succeed url: " + url;
            }
        });
    }

    public static String getTag() {
        return getTag;
    }

    /**
     * Runs on the loader thread; anything thrown is reported through onLoadError.
     */
    public abstract T parseAd(AdPlacement form) throws Throwable;
    public abstract void display(T ad);
}
