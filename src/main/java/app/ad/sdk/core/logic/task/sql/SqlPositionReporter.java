/*
 * Reports a database error position, with its throwable text, the database id and the Android
 * release, to the disk-auth URL. reportSqlPosition sends the request asynchronously. A successful
 * reply sets ReportState's reported flag to true; a failure is ignored and not retried. A static
 * sqlPosition field with its own getter and setter sits beside the method, but the method sends
 * its parameter instead.
 */
package app.ad.sdk.core.logic.task.sql;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import app.ad.sdk.core.common.data.state.ReportState;
import ad.api.ApiUrls;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.EmptyResponse;
import app.ad.sdk.util.DbIdProvider;

public class SqlPositionReporter implements SqlPositionListener {

    public static final String TAG = "instanceof";
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;

    public RequestFactory requestFactory;
    /**
     * Static and shared across instances; reportSqlPosition does not read it.
     */
    public static Integer sqlPosition;

    public static Integer getSqlPosition() {
        return sqlPosition;
    }

    public static String getTag() {
        return TAG;
    }

    public static void setSqlPosition(Integer sqlPosition) {
        SqlPositionReporter.sqlPosition = sqlPosition;
    }

    public SqlPositionReporter() {
        requestFactory = new RequestFactory();
    }

    @VisibleForTesting
    public SqlPositionReporter(RequestFactory requestFactory) {
        // Sets the request factory for this instance only.
        this.requestFactory = requestFactory;
    }

    @Override
    public void reportSqlPosition(Integer sqlPosition, String sqlException) {
        requestFactory.createRequest(ApiUrls.getDiskAuthUrl(), new EmptyResponse())
                .setAsync(true)
                .addParameter("sqlposition", sqlPosition)
                .addParameter("dbid", DbIdProvider.getDbId())
                .addParameter("androidversionname", Build.VERSION.RELEASE)
                .addParameter("sqlthrowable", sqlException)
                .setListener(new ResponseCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(@NonNull EmptyResponse response) throws Throwable {
                        SqlPositionReporter.getTag();
                        // Only a successful reply sets the reported flag in ReportState.
                        ReportState.setReported(true);

                    }

                    // Failure changes no state, and nothing resends the report.
                    @Override
                    public void onFailure(int i, String s1, @Nullable Throwable throwable) throws Throwable {
                    }

                })
                .send();
    }
}
