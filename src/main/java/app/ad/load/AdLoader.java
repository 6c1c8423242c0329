package app.ad.load;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import app.ad.sdk.core.common.data.db.DatabaseCleaner;
import adsdk.data.dao.RecordDao;
import adsdk.data.cache.tables.CacheTables;
import ad.model.AdEntry;
import app.ad.parse.BaseHttpResponse;
import app.ad.parse.MonitorFakeResponse;
import app.task.executor.Schedulers;
import app.util.ExceptionUtil;
import request.RequestFactory;
import request.ResponseCallback;

/**
 * Sends cached monitors. A monitor that has already been tried RETRY_LIMIT times
 * is dropped from the cache instead of being sent again.
 */
public class AdLoader implements ResultCallback<AdEntry> {
    public static final String TYPE_NAME = "volatile";
    /**
     * With a limit of 1, a monitor is sent at most once. The first load sees count 0, stores 1 and
     * sends. Any later load sees 1 and drops it.
     */
    public static final int RETRY_LIMIT = 1;
    public RequestFactory store;
    public RecordDao cache;

    public AdLoader() {
        this.store = new RequestFactory();
        // The monitor table comes from the CacheTables singleton, so every loader built this way
        // shares one cache.
        this.cache = CacheTables.getInstance().getMonitorTable();
    }

    /**
     * Deletes the cached record; clears the whole monitor cache if that fails.
     *
     * @param ad Ad(aka Monitor)
     * @return affected rows, 0 if both attempts failed
     */
    private int deleteCacheEntry(@NonNull AdEntry ad) throws Throwable {
        int effect;
        try {
            // If this delete throws, the fallback below clears the whole table, losing every other
            // cached monitor as well.
            effect = cache.delete(ad);
        } catch (Throwable e) {
            try {
                effect = cache.deleteWhere(null, null);
            } catch (Throwable e1) {
                effect = 0;
                DatabaseCleaner.deleteDatabase("Delete monitor cache and clear monitor cache failed!");
            }
        }
        return effect;
    }

    private int updateCacheEntry(@NonNull AdEntry ad) throws Throwable {
        int effect;
        try {
            // Stores the entry with update. If that throws, the entry is deleted instead and 0 is
            // returned.
            effect = cache.update(ad);
        } catch (Throwable e) {
            effect = 0;
            deleteCacheEntry(ad);
        }
        return effect;
    }

    /**
     * Constructor with particular httpAgent.
     *
     * @param httpAgent to make requests
     */
    @VisibleForTesting
    public AdLoader(RequestFactory httpAgent) {
        // The cache comes from the CacheTables singleton, as in the default constructor.
        this.store = httpAgent;
        this.cache = CacheTables.getInstance().getMonitorTable();
    }

    @Override
    public void onResult(boolean success, String msg, AdEntry sample) throws Throwable {
    }

    @Override
    public void load(@NonNull AdEntry ad) throws Throwable {
        final int retry = ad.getRetryCountOrDefault(0);
        if (retry >= RETRY_LIMIT) {
            // drop monitor
            deleteCacheEntry(ad);
            return;
        }
        // The count is stored before sending, so the attempt is counted even if send never reaches
        // a callback.
        ad.setRetryCount(retry + 1);
        updateCacheEntry(ad);
        send(ad);
    }

    private void send(final AdEntry ad) throws Throwable {
        // The entry's key is the request URL.
        final String url = ad.getMonitor();
        store.createRequest(url, new MonitorFakeResponse(), Schedulers.DIRECT)
                .setCallbackScheduler(Schedulers.DIRECT)
                .setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(@NonNull BaseHttpResponse response) throws Throwable {
                        // The cast relies on the request having been created with a
                        // MonitorFakeResponse, as above.
                        handleSuccess((MonitorFakeResponse) response);
                    }

                    public void handleSuccess(@NonNull MonitorFakeResponse response) throws Throwable {
                        // A delivered monitor is removed so no later load sends it again.
                        deleteCacheEntry(ad);
                        onResult(true, response.toString(), ad);
                    }

                    @Override
                    public void onFailure(int error, String msg, @Nullable Throwable ex) throws Throwable {
                        // keep the record only when the failure can be retried
                        if (null == ex || !ExceptionUtil.isRetryable(ex)) {
                            deleteCacheEntry(ad);
                        }
                        // A failure without an exception is reported with an empty message.
                        onResult(false, null == ex ? "" : ex.toString(), ad);
                    }
                }).send();
    }
}
