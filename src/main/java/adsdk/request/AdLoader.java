/*
 * Supplies ads for a position by pairing placements already stored in local tables with a live
 * server check. It also refills those tables from a materials endpoint and queues display and
 * click records. For a non-splash position, requestAds reads stored placements on a worker thread
 * through loadCachedAds while a 1000 ms timer races it. Whichever reaches the synchronized
 * requestValidatedAd first sends the live request with the stored ad ids. If that live request
 * fails, requestAdvertisement fetches the full material set, writes it into the six DAOs and
 * preloads images, video covers and splash videos. Splash requests read the static cachedAds list
 * instead, which requestSplashAds fills on its own thread.
 */
package adsdk.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.base.TaskRunner;
import app.ad.load.UploadTask;
import adsdk.core.lib.module.data.local.config.SqlConfig;
import adsdk.data.dao.AdPositionDao;
import adsdk.data.dao.CountableDao;
import adsdk.data.dao.IdKeyedDao;
import adsdk.data.dao.LongDao;
import adsdk.data.dao.NamedDao;
import adsdk.data.dao.VolatileDao;
import adsdk.data.cache.tables.CacheTables;
import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import ad.model.AdEntry;
import ad.model.AdItem;
import ad.model.AdPlacement;
import ad.model.AppInfo;
import ad.model.ClickInfo;
import ad.model.FreqControl;
import ad.model.MaterialType;
import adsdk.data.cursor.CursorMapper;
import ad.api.ApiUrls;
import adsdk.report.util.MacroReplacer;
import adsdk.report.queue.LocalQueue;
import adsdk.report.queue.RemoteQueue;
import adsdk.report.queue.TriggeredQueue;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.AdParser;
import app.ad.parse.AdResponse;
import app.ad.parse.BaseHttpResponse;
import app.ad.parse.PackageNameResponse;
import app.task.ResultCallback;
import app.cache.VideoCache;
import app.util.CollectionUtils;
import app.util.Md5Hasher;
import sdk.ads.core.util.callback.Callback;
import adsdk.bitmap.AdImageLoader;
import adsdk.core.impl.util.net.download.Downloader;

/**
 * Database and file work is handed to runOnWorker, which this class calls but does not declare, so
 * it is reached through the supertypes.
 */
public class AdLoader extends TaskRunner implements AdRequestApi {
    /**
     * Returned by getTag(); nothing else in this class reads it.
     */
    public static final String TAG = "instanceof";

    /**
     * Static splash cache shared by all instances. requestSplashAds fills it and requestAds reads
     * it for splash.
     */
    public static List<AdPlacement> cachedAds = null;

    /**
     * Builds every HTTP request this class sends; the test constructor is the only way to inject a
     * different one.
     */
    public RequestFactory httpClient;
    /**
     * Holds AdPlacement rows per position: loadCachedAds reads them with queryByPosition and
     * requestAdvertisement adds new ones with saveAllMissing.
     */
    public AdPositionDao adDao;
    /**
     * Holds AdDisplayInfo rows keyed by adid; their status decides which stored placements count
     * as valid, and their close_date drives the expiry cleanup in loadCachedAds.
     */
    public CountableDao materialDao;
    /**
     * Holds the FreqControl of each placement; rows are removed by ad id when their display info
     * has expired.
     */
    public LongDao placementDao;
    /**
     * Holds the ClickInfo monitor rows; they are replaced per placement id on refill and deleted
     * by ad id on expiry.
     */
    public IdKeyedDao recordDao;
    /**
     * Holds AdContent rows keyed by adid; they are used to find video materials and their md5 for
     * the local video cache.
     */
    public NamedDao cacheDao;
    /**
     * Holds the AppInfo with the app icon URL and md5 saved from each materials response.
     */
    public VolatileDao configDao;

    /**
     * Set to true by the first caller of requestValidatedAd and cleared only at the start of
     * requestAds, so at most one live request goes out per requestAds call.
     */
    public boolean requesting;

    /**
     * Every DAO comes from the CacheTables singleton, so all instances share the same tables.
     */
    public AdLoader() {
        httpClient = new RequestFactory();
        adDao = CacheTables.getInstance().getRecordTable();
        materialDao = CacheTables.getInstance().getCacheTable();
        placementDao = CacheTables.getInstance().getEntityTable();
        recordDao = CacheTables.getInstance().getDataTable();
        cacheDao = CacheTables.getInstance().getAdContentTable();
        configDao = CacheTables.getInstance().getAppIconTable();
    }

    /**
     * Only the HTTP client is set here; every DAO field stays null, so any path that touches the
     * database fails with this instance.
     */
    @VisibleForTesting
    public AdLoader(RequestFactory httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Starts at 0, so the first live request always passes the 100 ms throttle; for example, calls
     * at 5000 ms and 5080 ms give a gap of 80, and the second is rejected.
     */
    public static long lastRequestTime;

    /**
     * 请求实时广告
     *
     * @param position       广告位
     * @param cachedAdsParam 缓存的广告
     * @param callback       请求广告回调
     */
    private void requestRealTimeAds(final AdPosition position, final List<AdPlacement> cachedAdsParam, @NonNull final ResultCallback<AdPlacement> callback) {
        // Calls less than 100 ms apart return without sending a request and report a failure to
        // the callback. The timestamp is static, so this throttle is shared by every AdLoader
        // instance.
        if (System.currentTimeMillis() - lastRequestTime <= 100) {
            callback.onFailure(new AdException("real time request too frequent"));
            return;
        }

        // Sends the stored ad ids and the position to the live endpoint with 2000 ms connect and
        // read timeouts. Response caching is off only for the splash and exit positions. For
        // stored ads with ids 12 and 34 the adids parameter becomes "12,34". sqlposition is sent
        // as 1 or 0 according to SqlConfig.
        httpClient.createRequest(ApiUrls.getLiveRevealUrl(), new AdParser())
                .setCacheResponse(position.getId() != AdPosition.SPLASH.getId() && position.getId() != AdPosition.AD_EXIT.getId())
                .setAsync(true)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .addParameter("adids", CollectionUtils.joinIterable(",", cachedAdsParam, new Callback<AdPlacement, Long>() {
                    @Override
                    public Long call(AdPlacement adPlacement) {
                        // Maps each stored placement to the id joined into the adids parameter.
                        return adPlacement.getAdId();
                    }
                }))
                .addParameter("adposition", position.getId())
                .addParameter("sqlposition", SqlConfig.isSqlPosition() ? 1 : 0)
                .setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(@NonNull BaseHttpResponse response) throws Throwable {
                        // The cast holds because the request was created with an AdParser as its
                        // response object.
                        handleAdResponse((AdParser) response);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, @Nullable Throwable throwable) throws Throwable {
                        // The throwable can be null here, and it is passed on as it is.
                        callback.onFailure(throwable);
                    }

                    // Each response leads to exactly one callback call: onSuccess only when the
                    // server reports success and returns a non-null placement, and onFailure with
                    // an AdException in both other cases.
                    public void handleAdResponse(@NonNull AdParser adResponse) throws Throwable {
                        if (adResponse.isSuccess()) {
                            AdPlacement adPlacement = adResponse.getAd();
                            if (adPlacement != null) {
                                callback.onSuccess(adPlacement);
                            } else {
                                callback.onFailure(new AdException("real time interface does not return ads!"));
                            }
                        } else {
                            callback.onFailure(new AdException("real time interface return code = " + adResponse.getCode()));
                        }
                    }
                })
                .send();
        // Set after the async request is dispatched, so the 100 ms window is counted from
        // dispatch, not from the response.
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * 根据广告位请求有效广告，如果广告位是闪屏需要将闪屏视频广告先从缓存中过滤掉
     *
     * @param position 广告位
     * @param callback 请求广告回调
     */
    private void loadCachedAds(final AdPosition position, @NonNull final ResultCallback<List<AdPlacement>> callback) {
        // The whole lookup runs on a worker thread, so the callback is invoked on that thread, not
        // on the caller's.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query may return null; in that case no filtering happens and the
                    // callback receives null.
                    List<AdPlacement> adEntityList = adDao.queryByPosition(position);
                    List<AdPlacement> mCacheAdEntityList = new ArrayList<>();
                    if (adEntityList != null) {
                        if (position == AdPosition.SPLASH) {
                            //过滤掉闪屏缓存中没有缓存成功的视频广告
                            adEntityList.removeAll(filterUncachedVideos(adEntityList));
                        }
                        //检测有效广告
                        for (AdPlacement entity : adEntityList) {
                            // Only entries whose display info row exists and has status 0 are
                            // kept. For example, entries with status 0, status 1 and no row give a
                            // one-element list; if none had status 0, all three would be passed
                            // on.
                            AdDisplayInfo item = materialDao.queryOne(null, "adid = ?", new String[]{String.valueOf(entity.getAdId())}, null);
                            if (item != null && item.getStatus() != null && item.getStatus() == 0) {
                                mCacheAdEntityList.add(entity);
                            }
                        }
                    }

                    // If no entry has status 0, the full unfiltered list is passed on instead.
                    // That list can be null when the query returned null.
                    callback.onSuccess(mCacheAdEntityList.size() > 0 ? mCacheAdEntityList : adEntityList);

                    /*
                     * 删除数据
                     */
                    try {
                        // Cleanup runs after the result has been delivered, so it does not delay
                        // the caller. Its own catch keeps a cleanup failure from reaching the
                        // outer catch, which would otherwise call onFailure after onSuccess.
                        List<AdDisplayInfo> itemList = materialDao.queryList(null, "close_date < " + System.currentTimeMillis(), null, null);
                        for (AdDisplayInfo item : itemList) {
                            recordDao.deleteByAdId(item.getAdId());
                            placementDao.removeByAdId(item.getAdId());
                        }
                        materialDao.flush();
                    } catch (Throwable e) {
                        getTag();
                    }
                } catch (Throwable e) {
                    getTag();
                    // Reached when the query or the filtering throws, before any onSuccess call.
                    callback.onFailure(e);
                }
            }

            /*
             * 过滤未缓存的视频广告
             */
            private List<AdPlacement> filterUncachedVideos(List<AdPlacement> adEntities) throws Throwable {
                // Returns the video entries whose file is absent from the local video cache, so
                // the caller can remove them from the splash list.
                List<AdPlacement> videoUnCache = new ArrayList<>();
                for (AdPlacement adEntity : adEntities) {
                    // queryOne returns a single content row per ad id, and only that row's type
                    // and md5 are checked.
                    AdContent item = cacheDao.queryOne(null, "adid = ?", new String[]{String.valueOf(adEntity.getAdId())}, null);
                    if (item != null && item.getAdType() == MaterialType.VIDEO.getValue()) {
                        //检测视频缓存是否存在
                        File cachedFile = new File(VideoCache.getLocalPath(item.getMd5()));
                        // A zero-length file counts as not cached, the same as a missing one.
                        if (!cachedFile.exists() || cachedFile.length() == 0) {
                            videoUnCache.add(adEntity);
                        }
                    }
                }
                return videoUnCache;
            }
        });
    }

    @Override
    public void requestAds(final AdPosition position, @NonNull final ResultCallback<AdPlacement> callback) {
        // Reset so that this call can pass the requesting guard in requestValidatedAd again.
        requesting = false;

        // The enum is compared by identity, which is valid because each position constant is a
        // single instance.
        if (position == AdPosition.SPLASH) {
            // Splash skips the database lookup and uses the static list filled by
            // requestSplashAds. The list is null if that load has not finished or has failed.
            requestValidatedAd(position, cachedAds, callback);
        } else {
            loadCachedAds(position, new ResultCallback<List<AdPlacement>>() {
                @Override
                public void onSuccess(List<AdPlacement> cachedAds) {
                    handleAds(cachedAds);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // A failed cache lookup still leads to a live request, sent with no stored
                    // ids.
                    forwardAds(AdLoader.this, position, null, callback);
                }

                public void handleAds(List<AdPlacement> cachedAds) {
                    forwardAds(AdLoader.this, position, cachedAds, callback);
                }
            });

            // Fallback: if the cache lookup has not produced a request within 1000 ms, request
            // with no cached ids. The requesting flag in requestValidatedAd lets only the first of
            // the two paths through. The timer clears itself afterwards.
            final Timer ownTimer = new Timer();
            // The task runs after 1000 ms. If the cache path has already sent the request,
            // requesting is true and the forwardAds call here does nothing.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        forwardAds(AdLoader.this, position, null, callback);
                        // The task cancels its own timer, then clears the fields only if they
                        // still hold this timer, so the timer of a later requestAds call is not
                        // cleared.
                        ownTimer.cancel();
                        cancel();
                        if (getTimer(AdLoader.this) == ownTimer) {
                            setTimerTask(AdLoader.this, null);
                            setTimer(AdLoader.this, null);
                        }
                    } catch (Throwable e) {
                        // Errors inside the task are printed and not rethrown, so they stay on the
                        // timer thread.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            };
            // Stored so the task can check whether it is still the current timer before clearing
            // the fields.
            timer = ownTimer;
            timer.schedule(timerTask, 1000);
        }
    }

    public Timer timer;
    public TimerTask timerTask;

    /**
     * Static bridge that lets the anonymous callbacks and the timer task reach the private
     * requestValidatedAd.
     */
    public static void forwardAds(AdLoader adLoader, AdPosition position, List<AdPlacement> cachedAds, @NonNull ResultCallback<AdPlacement> callback) {
        adLoader.requestValidatedAd(position, cachedAds, callback);
    }

    /**
     * 根据已经缓存的广告以及广告位在线请求有效广告
     *
     * @param requestingPosition 请求的广告位
     * @param cachedAdPlacements 已经缓存的广告
     */
    private synchronized void requestValidatedAd(final AdPosition requestingPosition, List<AdPlacement> cachedAdPlacements, final ResultCallback<AdPlacement> callback) {
        // Guard for the race between the cache callback and the timer fallback. The method is
        // synchronized, so the check and the set are atomic. The flag stays true until requestAds
        // resets it.
        if (requesting) {
            return;
        }
        requesting = true;

        // The outer callback receives the live result unchanged; a live failure also triggers the
        // refill.
        requestRealTimeAds(requestingPosition, cachedAdPlacements, new ResultCallback<AdPlacement>() {
            @Override
            public void onSuccess(@Nullable AdPlacement adPlacement) {
                handleAd(adPlacement);
            }

            public void handleAd(@Nullable AdPlacement adPlacement) {
                getTag();
                String message = "---Request validate available ad placements SUCCEED---> validatedAvailableAdPlacement: " + adPlacement;
                // requestRealTimeAds calls onSuccess only with a non-null placement, so the
                // caller's callback never receives null here.
                callback.onSuccess(adPlacement);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getTag();
                String message = "---Request validate available ad placements FAILED, ignore validated and call requestAdvertisementAndStorage. ---> throwable: " + throwable;
                // When the live request fails, the full material set for this position is fetched
                // to refill the local tables, and then the failure is reported.
                requestAdvertisement(requestingPosition.getId());
                // requestAdvertisement only dispatches an async request, so the caller hears of
                // the failure before the tables are refilled.
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Refills the local tables for one position and preloads its media. Nothing is reported back
     * to the caller, on success or on failure.
     */
    @Override
    public void requestAdvertisement(Integer adPosition) {
        // Sent as 1 or 0 according to SqlConfig.
        int position = SqlConfig.isSqlPosition() ? 1 : 0;

        // Materials are never fetched for the exit position.
        if (adPosition == AdPosition.AD_EXIT.getId()) {
            return;
        }

        // Unlike the live request, this one caches its response and sets no timeouts of its own.
        httpClient.createRequest(ApiUrls.getMaterialsUrl(), new AdResponse())
                .setCacheResponse(true)
                .setAsync(true)
                .addParameter("adposition", adPosition)
                .addParameter("sqlposition", position)
                .setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(@NonNull BaseHttpResponse response) throws Throwable {
                        handleRequestResult((AdResponse) response);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, @Nullable Throwable throwable) throws Throwable {

                    }

                    public void handleRequestResult(@NonNull AdResponse result) throws Throwable {
                        // Reads the placements, display infos and app icon data out of one
                        // response before any of them is stored.
                        final List<AdPlacement> ads = result.getPlacements();

                        final List<AdDisplayInfo> displayInfos = result.getAds();

                        final String iconUrl = result.getAppIcon();
                        final String iconMd5 = result.getAppIconMd5();

                        final AppInfo info = new AppInfo();
                        info.setIconUrl(iconUrl);
                        info.setIconMd5(iconMd5);
                        // The package name stored with the icon comes from DalsariaAdManager, not
                        // from the response.
                        info.setFromPackageName(DalsariaAdManager.getInstance().getPackageName());

                        // Nothing is stored unless both the ad list and the display info list are
                        // non-empty.
                        if (!CollectionUtils.isEmpty(ads) && !CollectionUtils.isEmpty(displayInfos)) {
                            // Storing and downloading run on a worker thread, because preloadFile
                            // and the video check do blocking file and network work.
                            runOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // save ad map
                                        adDao.saveAllMissing(ads);
                                        // save display info
                                        materialDao.saveAllMissing(displayInfos);

                                        configDao.save(info);
                                        // The icon is verified against its md5 before it is
                                        // cached, exactly like the material images.
                                        preloadFile(AdLoader.this, info.getIconMd5(), info.getIconUrl());

                                        // Each placement brings one frequency control and a list
                                        // of click infos, which are written to placementDao and
                                        // recordDao.
                                        for (AdPlacement ad : ads) {
                                            FreqControl fc = ad.getFreqControl();
                                            List<ClickInfo> clickInfos = ad.getMonitors();
                                            //插入频控
                                            placementDao.save(fc);

                                            // Rows keyed by this ad's id are cleared before its
                                            // click infos are saved, so the stored set follows the
                                            // latest response.
                                            recordDao.deleteByPlacementId(ad.getPlacementId());
                                            //插入点击显示链接
                                            recordDao.saveAllMissing(clickInfos);
                                        }
                                        // Contents are replaced per display info, and the media of
                                        // each content is then preloaded according to the ad type.
                                        for (AdDisplayInfo displayInfo : displayInfos) {
                                            // Same pattern for contents: stored rows for this
                                            // display info's id are removed before the new
                                            // contents are saved.
                                            cacheDao.removeById(displayInfo.getAdId());
                                            //insert material
                                            cacheDao.saveAllMissing(displayInfo.getContents());
                                            // A display info with no contents has nothing to
                                            // preload, so the loop moves on.
                                            if (displayInfo.getContents() == null) {
                                                continue;
                                            }

                                            for (AdContent ad : displayInfo.getContents()) {
                                                String materialUrl = ad.getAdMediaUrl();
                                                // Image materials are downloaded now. For video,
                                                // only the cover is fetched here; the video itself
                                                // is fetched only for splash.
                                                if (MaterialType.isImageType(displayInfo.getAdType())) {
                                                    //图片立即下载并缓存
                                                    preloadFile(AdLoader.this, ad.getMd5(), materialUrl);
                                                } else {
                                                    //如果是视频广告，立即下载封面和缓存
                                                    preloadFile(AdLoader.this, ad.getConverMd5(), ad.getConverUrl());
                                                    //闪屏视频广告，缓存不存在执行下载任务，并缓存
                                                    if (displayInfo.getAdPositionOrDefault() == AdPosition.SPLASH.getId()) {
                                                        File cachedFile = new File(VideoCache.getLocalPath(ad.getMd5()));
                                                        // Starts the video download only when no non-empty
                                                        // file exists yet.
                                                        if (!cachedFile.exists() || cachedFile.length() == 0) {
                                                            VideoCache.startDownload(true, ad);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        getTag();
                                    }
                                }
                            });
                        }
                    }
                })
                .send();
    }

    /**
     * Nothing is downloaded when the image cache already holds an entry for the URL. The download
     * returns the bytes, so it blocks the calling thread. The bytes are cached under the URL only
     * when their MD5 matches mediaMD5; an empty download or a mismatch stores nothing.
     */
    private void verifyAndCacheFile(String mediaMD5, String mediaUrl) {
        // Verify the media and cache it.
        if (AdImageLoader.getInstance().getCachedBitmap(mediaUrl) == null) {
            Downloader downloader = new Downloader();
            byte[] mediaByte = downloader.download(mediaUrl, null);
            if (mediaByte != null && mediaByte.length > 0) {
                String allowMd5 = mediaMD5;
                String targetMd5 = Md5Hasher.getInstance().md5Bytes(mediaByte);
                // A null mediaMD5 counts as invalid media.
                boolean isValidMedia = allowMd5 != null && allowMd5.equals(targetMd5);

                if (isValidMedia) {
                    AdImageLoader.getInstance().getCache().put(mediaUrl, mediaByte);
                }
            }
        }
    }

    @Override
    public void saveAdRecord(AdContainer adContainer, final boolean isOnline) {
        // Any exception stops the remaining steps without a trace. For example, a failure inside
        // the monitor loop leaves the AdItem already queued while the later AdEntry rows are not.
        try {
            AdPlacement cachedAdsParam = adContainer.getContent();
            AdDisplayInfo item = cachedAdsParam.getAdvertisement();
            //APP广告没有日志上报
            if (item != null && item.getAdTypeOrDefault(-1) == MaterialType.APP.getValue()) {
                return;
            }
            // The placement id, not the ad id, is used as the placement of each AdEntry and as the
            // value filled into its URL macros.
            Long adId = cachedAdsParam.getPlacementId();
            final String packageName = DalsariaAdManager.getInstance().getPackageName();

            final AdItem adItem = new AdItem();
            adItem.setTimestamp(System.currentTimeMillis());
            adItem.setDisplayTime(adContainer.getParent().getDisplayTm());
            adItem.setPackageName(packageName);
            adItem.setAdFrom(item != null ? item.getAdFrom() : null);
            adItem.setDuration(item != null ? item.getSeconds() : null);
            // Stored as 1 for online and 0 for offline, matching the queue the item goes to below.
            adItem.setIsTriggered(isOnline ? 1 : 0);
            adItem.setAdId(cachedAdsParam.getAdId());
            if (item != null) {
                adItem.setAdPosition(item.getAdPositionOrDefault());
                adItem.setAdType(item.getAdType());
                adItem.setPlacementId(cachedAdsParam.getPlacementId());
                adItem.setAdKey(cachedAdsParam.getAdKey());
                // These freq fields are set only when a frequency control is present.
                if (cachedAdsParam.getFreqControl() != null) {
                    adItem.setTotalFreq(cachedAdsParam.getFreqControl().getTotalFreq());
                    adItem.setDailyFreq(cachedAdsParam.getFreqControl().getDailyFreq());
                    adItem.setFreqType(cachedAdsParam.getFreqControl().getFreqScope());
                }
            }

            // Offline records are uploaded at once, and they are added to RemoteQueue only after
            // the upload succeeds. Online records go straight to TriggeredQueue.
            if (!isOnline) {
                // The upload is attempted with a one-item list. A failed upload adds the record to
                // no queue.
                UploadTask uploadTask = new UploadTask();
                uploadTask.setListener(new UploadTask.UploadListener() {

                    @Override
                    public void onUploadSuccess() {
                        RemoteQueue.getInstance().add(adItem);
                    }

                    @Override
                    public void onUploadFailed() {

                    }
                });
                List<AdItem> adItems = new ArrayList<>();
                adItems.add(adItem);
                uploadTask.uploadRecords(adItems);
            } else {
                TriggeredQueue.getInstance().add(adItem);
            }

            List<ClickInfo> clickInfo = cachedAdsParam.getMonitors();
            if (clickInfo != null) {
                // One AdEntry is queued per ClickInfo. Online uses the show URL and offline uses
                // the click URL, with macros filled from the ad id and the info's order.
                for (int i = 0; clickInfo.size() > i; i++) {
                    ClickInfo info = clickInfo.get(i);

                    AdEntry adEntry = new AdEntry();
                    adEntry.setPlacementId(adId);
                    adEntry.setPackageName(packageName);
                    if (isOnline) {
                        adEntry.setMonitor(MacroReplacer.replaceMacros(info.getViewUrl(), String.valueOf(adEntry.getPlacementId()), info.getStatus()));
                    } else {
                        adEntry.setMonitor(MacroReplacer.replaceMacros(info.getClickUrl(), String.valueOf(adEntry.getPlacementId()), info.getStatus()));
                    }
                    // Every AdEntry goes to LocalQueue, whether the record is online or offline.
                    LocalQueue.getInstance().add(adEntry);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Reports an app distribution result. The caller's callback is attached directly as the
     * listener, so it receives the raw PackageNameResponse.
     */
    @Override
    public void requestAppDistribution(String distributeId, String appDistribute, String appVCode, String appVName, String appChannel, String appPackage, ResponseCallback<PackageNameResponse> callback) {
        httpClient.createRequest(ApiUrls.getReportAppResultUrl(), new PackageNameResponse())
                .setCacheResponse(true)
                .setAsync(true)
                .addParameter("distributeid", distributeId)
                .addParameter("appdistribute", appDistribute)
                .addParameter("appvcode", appVCode)
                .addParameter("appvname", appVName)
                .addParameter("appchannel", appChannel)
                .addParameter("uuid", CursorMapper.generateUuid())
                .addParameter("apppackage", appPackage)
                .setListener(callback)
                .send();
    }

    /**
     * Static bridge used by the worker runnable in requestAdvertisement to reach the private
     * verifyAndCacheFile.
     */
    public static void preloadFile(AdLoader adLoader, String md5, String url) {
        adLoader.verifyAndCacheFile(md5, url);
    }

    /**
     * The lock covers only starting the thread; the load itself runs on the new thread. On failure
     * the static cache is set to null and the listener receives null.
     */
    public static synchronized void requestSplashAds(final AdsLoadedListener listener) {
        // A plain thread is started only to hand off to loadCachedAds, which moves the lookup to a
        // worker thread again, so the listener runs on that worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh AdLoader per call, so the DAOs are taken from CacheTables at the
                    // time of the call.
                    AdLoader adLoader = new AdLoader();
                    // Splash goes through loadCachedAds, so uncached videos are filtered out and
                    // entries are checked for status 0 before they reach cachedAds.
                    forwardRequest(adLoader, AdPosition.SPLASH, new ResultCallback<List<AdPlacement>>() {
                        @Override
                        public void onSuccess(List<AdPlacement> cachedAds) {
                            handleAds(cachedAds);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // On failure the static list is cleared, so a later splash requestAds
                            // sends no stored ids.
                            setCachedAds((List<AdPlacement>) null);
                            if (listener != null) {
                                listener.onAdsLoaded(null);
                            }
                        }

                        public void handleAds(List<AdPlacement> cachedAds) {
                            setCachedAds(cachedAds);
                            if (listener != null) {
                                // The listener receives the static list read back after it has
                                // been set, not the callback argument.
                                listener.onAdsLoaded(getCachedAds());
                            }
                        }
                    });
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    // Reached when creating the AdLoader or starting the lookup throws, so the
                    // listener still receives one null result.
                    if (listener != null) {
                        listener.onAdsLoaded(null);
                    }
                }
            }
        }).start();
    }

    /**
     * After this call, splash requests send no stored ids until requestSplashAds fills the list
     * again.
     */
    public static void clearCachedAds() {
        cachedAds = null;
    }

    /**
     * Called once per requestSplashAds call, with null on failure.
     */
    public interface AdsLoadedListener {
        void onAdsLoaded(List<AdPlacement> adPlacements);
    }

    public static List<AdPlacement> getCachedAds() {
        return cachedAds;
    }

    /**
     * Returns the value just assigned, so callers can store and use it in one expression.
     */
    public static List<AdPlacement> setCachedAds(List<AdPlacement> cachedAds) {
        return AdLoader.cachedAds = cachedAds;
    }

    /**
     * Static bridge that lets requestSplashAds, a static method, start the private cached lookup
     * on a new instance.
     */
    public static void forwardRequest(AdLoader adLoader, AdPosition position, ResultCallback<List<AdPlacement>> callback) {
        adLoader.loadCachedAds(position, callback);
    }

    /**
     * Static accessors to the per-instance timer fields; the timer task uses them to check and
     * clear the current timer.
     */
    public static Timer setTimer(AdLoader adLoader, Timer timer) {
        return adLoader.timer = timer;
    }

    public static Timer getTimer(AdLoader adLoader) {
        return adLoader.timer;
    }

    public static TimerTask setTimerTask(AdLoader adLoader, TimerTask timerTask) {
        return adLoader.timerTask = timerTask;
    }

    public static TimerTask getTimerTask(AdLoader adLoader) {
        return adLoader.timerTask;
    }

    /**
     * Static accessors to each DAO field of the given instance; they return null for an instance
     * built with the test constructor.
     */
    public static AdPositionDao getAdDao(AdLoader adLoader) {
        return adLoader.adDao;
    }

    public static CountableDao getMaterialDao(AdLoader adLoader) {
        return adLoader.materialDao;
    }

    public static LongDao getPlacementDao(AdLoader adLoader) {
        return adLoader.placementDao;
    }

    public static IdKeyedDao getRecordDao(AdLoader adLoader) {
        return adLoader.recordDao;
    }

    public static NamedDao getCacheDao(AdLoader adLoader) {
        return adLoader.cacheDao;
    }

    public static VolatileDao getConfigDao(AdLoader adLoader) {
        return adLoader.configDao;
    }

    /**
     * Returns the constant TAG string.
     */
    public static String getTag() {
        return TAG;
    }
}
