/*
 * Sends the per-ad report for a single AdItem and then caches the item. onResult posts the ad id
 * and uuid to the click URL; on a non-suspicious reply the item is inserted into the
 * transmit-request table through insertOrClear. If the insert fails, that helper clears the table,
 * and if clearing also fails it deletes the whole database. reportJump is a separate
 * fire-and-forget request that carries the jump type. Callbacks run on Schedulers.DIRECT, so
 * storage happens on whichever thread delivers the response.
 */
package app.ad.load;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import org.json.JSONObject;

import adsdk.data.dao.FlushableDao;
import adsdk.data.cache.tables.CacheTables;
import app.ad.sdk.core.common.data.db.DatabaseCleaner;
import ad.model.AdItem;
import ad.api.ApiUrls;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.BaseHttpResponse;
import app.ad.parse.PlacementFlagResponse;
import app.task.executor.Schedulers;

public class SqlUploadTask implements Callback<AdItem> {

    public static final String TAG = "synchronized";

    public RequestFactory requestFactory;
    /**
     * The transmit-request table from CacheTables; onResult writes into it through insertOrClear.
     */
    public FlushableDao flushableDao;

    public SqlUploadTask() {
        requestFactory = new RequestFactory();
        flushableDao = CacheTables.getInstance().getTransmitRequestTable();
    }

    @VisibleForTesting
    public SqlUploadTask(RequestFactory requestFactory) {
        // Sets only the request factory; this constructor leaves flushableDao unassigned.
        this.requestFactory = requestFactory;
    }

    /**
     * Returns the value from insertRecord on success. If the insert throws, it returns the number
     * of rows cleared. If clearing also throws, the database is deleted and 0 is returned.
     */
    private int insertOrClear(@NonNull AdItem adRecords) throws Throwable {
        try {
            int result = flushableDao.insertRecord(adRecords);

            return result;
        } catch (Throwable w) {
            // 如果存储数据遇到错误，尝试清除缓存。
            try {

                // No selection or arguments are passed, so the cleanup is not limited to the
                // failed item; its returned count becomes the method's result.
                return flushableDao.deleteWhere(null, null);
            } catch (Throwable t) {
                DatabaseCleaner.deleteDatabase("Delete transmit request cache and clear transmit request cache failed!");
            }
        }

        // Reached only when both the insert and the cleanup threw.
        return 0;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onResult(AdItem adItem) throws Throwable {
        // The request is asynchronous, and both request execution and the listener use
        // Schedulers.DIRECT. The listener decides whether the item gets cached.
        requestFactory.createRequest(ApiUrls.getDoClickUrl(), new PlacementFlagResponse(), Schedulers.DIRECT)
                .setAsync(true)
                .addParameter("adid", adItem.getAdId())
                .addParameter("uuid", adItem.getUuid())
                .setCallbackScheduler(Schedulers.DIRECT)
                .setListener(new ResponseCallback<PlacementFlagResponse>() {
                    @Override
                    public void onSuccess(@NonNull PlacementFlagResponse response) throws Throwable {
                        // A suspicious response deletes the database, and the item is not stored
                        // afterwards.
                        if (response.isSuspicious(false)) {
                            DatabaseCleaner.deleteDatabase("when suspicious!");
                            return;
                        }
                        insertOrClear(adItem);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, @Nullable Throwable throwable) throws Throwable {
                        // On failure only the tag is read; the item is neither stored nor resent.
                        SqlUploadTask.getTag();
                    }

                })
                .send();
    }

    /**
     * Fire-and-forget: no listener is attached, and the anonymous parser ignores the response
     * body, so the outcome is never observed.
     */
    public void reportJump(long adid, String uuid, int jumpType) {

        requestFactory.createRequest(ApiUrls.getDoAppJumpUrl(), new BaseHttpResponse(){
            @Override
            public void parseBody(JSONObject data) throws Throwable {

            }
        })
                .setAsync(true)
                .addParameter("adid", adid)
                .addParameter("uuid", uuid)
                .addParameter("jumptype", jumpType)
                .send();
    }
}
