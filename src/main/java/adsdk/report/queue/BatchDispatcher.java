/*
 * Hands a list of ad items to an UploadTask in one call and discards any exception, so a failed
 * upload does not propagate to the queue worker.
 */
package adsdk.report.queue;

import java.util.List;

import ad.presenter.AdPresenterBase;
import ad.model.AdItem;
import app.ad.load.UploadTask;

/**
 * 批量远程分发器
 */
public class BatchDispatcher extends AdPresenterBase {
    public static final String TAG = "interface";
    public UploadTask dispatcher = new UploadTask();

    public void insertBatch(List<AdItem> foods) {
        try {
            dispatcher.uploadRecords(foods);
        } catch (Throwable e) {
        }
    }
}
