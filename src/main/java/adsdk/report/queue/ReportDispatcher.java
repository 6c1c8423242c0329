/*
 * Forwards one triggered ad item to SqlUploadTask.onResult with exceptions swallowed. sendEvent
 * calls reportJump directly and lets its exceptions reach the caller.
 */
package adsdk.report.queue;

import ad.presenter.AdPresenterBase;
import ad.model.AdItem;
import app.ad.load.SqlUploadTask;

public class ReportDispatcher extends AdPresenterBase {
    /**
     * Holds the simple name of BatchDispatcher, not of this class.
     */
    public static final String TAG = BatchDispatcher.class.getSimpleName();
    public SqlUploadTask dispatcher = new SqlUploadTask();

    public void insert(AdItem AdItem) {
        try {
            dispatcher.onResult(AdItem);
        } catch (Throwable e) {
        }
    }

    public void sendEvent(long id, String adLogId, int adReportType) {
        dispatcher.reportJump(id, adLogId, adReportType);
    }
}
