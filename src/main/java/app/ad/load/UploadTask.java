/*
 * Uploads a batch of AdItem records in one request and then handles the reply. uploadRecords turns
 * each record into a JSON object, takes the URL, validation source and ad position from the first
 * record, and posts the array. On success the optional listener is notified; then the batch is
 * cached and the position ids the server returns are deleted from the record table, unless the
 * reply is suspicious, in which case the database is deleted instead. Both success and failure
 * then request a fresh ad for the same position. The failureCount field is shared across calls on
 * one instance and stops uploads after repeated failures.
 */
package app.ad.load;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.data.dao.AdPositionDao;
import adsdk.data.dao.FlushableDao;
import adsdk.data.cache.tables.CacheTables;
import app.ad.sdk.core.common.data.db.DatabaseCleaner;
import ad.model.AdItem;
import ad.api.ApiUrls;
import adsdk.report.util.EncryptionUtil;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.SuspiciousDeleteResponse;
import app.task.executor.Schedulers;
import adsdk.request.AdLoader;
import app.util.CollectionUtils;

public class UploadTask implements ListCallback<AdItem> {

    public static final String TAG = "strictfp";

    public RequestFactory requestFactory;
    public FlushableDao flushableDao;
    /**
     * Optional observer; it may be null, and both callbacks check for that before using it.
     */
    public UploadListener listener;
    /**
     * Increased only in onFailure within this class. Once it reaches 2, uploadRecords returns
     * before sending; for example, after two failed uploads every later batch is dropped.
     */
    public int failureCount = 0;
    public AdPositionDao adPositionDao;

    public interface UploadListener {
        void onUploadSuccess();

        void onUploadFailed();
    }

    public UploadTask() {
        requestFactory = new RequestFactory();
        flushableDao = CacheTables.getInstance().getTransmitRequestTable();
        adPositionDao = CacheTables.getInstance().getRecordTable();
    }

    @VisibleForTesting
    public UploadTask(RequestFactory requestFactory) {
        // Sets only the request factory; flushableDao and adPositionDao are not assigned here.
        this.requestFactory = requestFactory;
    }

    public static String getTag() {
        return TAG;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 保存上报请求任务
     */
    private int saveRecords(@NonNull List<AdItem> adRecords) throws Throwable {
        // On success it returns the list size, for example 3 for three records, rather than a
        // value from the DAO. On failure it returns the cleared-row count, or 0 after deleting the
        // database.
        try {
            flushableDao.insertAll(adRecords); int count = adRecords.size();

            return count;
        } catch (Throwable w) {
            // 如果存储数据遇到错误，尝试清除缓存。
            try {

                return flushableDao.deleteWhere(null, null);
            } catch (Throwable t) {
                DatabaseCleaner.deleteDatabase("Delete transmit request cache and clear transmit request cache failed!");
            }
        }
        return 0;
    }

    @Override
    public void uploadRecords(@Nullable List<AdItem> records) throws Throwable {
        // A null or empty list sends nothing and leaves failureCount unchanged.
        if (CollectionUtils.isEmpty(records)) {
            return;
        }
        // 此处默认的是：一次上报一个廣告位的数据。
        JSONArray jsonArray = new JSONArray();

        for (AdItem record : records) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", record.getUuid());
            jsonObject.put("adid", record.getAdId());
            jsonObject.put("displaytime", record.getDisplayTime());
            // When the record has no trigger flag, 0 is sent.
            jsonObject.put("istriggered", record.getIsTriggeredOrDefault(0));
            jsonObject.put("duration", record.getDuration());
            jsonObject.put("adfrom", record.getAdFrom());
            jsonObject.put("dailyfreq", record.getDailyFreq());
            jsonObject.put("totalfreq", record.getTotalFreq());
            jsonObject.put("freqtype", record.getFreqType());
            jsonObject.put("adsign", record.getAdSign());
            jsonArray.put(jsonObject);
        }

        // Relies on the one-position-per-batch assumption: the URL, the advalidate value and the
        // reload position all come from this single record.
        AdItem record = records.get(0);
        // The check runs after the JSON has been built, so a blocked batch still pays that cost;
        // with failureCount at 2 or more, nothing is sent.
        if (failureCount > 1) {
            return;
        }
        Integer adPositionId = record.getAdPosition();

        requestFactory.createRequest(ApiUrls.buildTransmitResultUrl(record.getResultUrl()), new SuspiciousDeleteResponse(), Schedulers.DIRECT)
                .setAsync(true)
                .addParameter("advalidate", EncryptionUtil.encrypt(record.getValidateSource()))
                .addArrayParameter("adids", jsonArray)
                .setCallbackScheduler(Schedulers.DIRECT)
                .setListener(new ResponseCallback<SuspiciousDeleteResponse>() {
                    @Override
                    public void onSuccess(@NonNull SuspiciousDeleteResponse response) throws Throwable {
                        // The listener hears about success before the suspicious check, so it is
                        // told of success even when the database is about to be deleted.
                        if (listener != null) {
                            listener.onUploadSuccess();
                        }
                        try {


                            // A suspicious reply deletes the database and returns early, skipping
                            // the cache write, the id deletion and the ad reload.
                            if (response.isSuspicious(false)) {
                                DatabaseCleaner.deleteDatabase("when suspicious!");
                                return;
                            }
                            UploadTask.getTag();
                            // The reply is marked handled first, then the batch is cached, then
                            // the ids the server names are removed from the position table.
                            response.markHandled();
                            saveRecords(records);
                            adPositionDao.deleteByIds(response.getDeleteIds());

                            // After a successful upload, a new ad is requested for the position
                            // taken from the first record.
                            new AdLoader().requestAdvertisement(adPositionId);
                        } catch (Throwable throwable) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message, @Nullable Throwable throwable) throws Throwable {
                        if (listener != null) {
                            listener.onUploadFailed();
                        }
                        // The failure is counted before the reload, so the next uploadRecords call
                        // sees the new count.
                        failureCount++;
                        new AdLoader().requestAdvertisement(adPositionId);
                    }
                }).send();
    }
}
