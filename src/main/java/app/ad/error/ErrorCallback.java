/*
 * Response callback that holds the ErrorReporter passed to its constructor. A successful response
 * is narrowed to NoopResponse and passed on to onComplete.
 */
package app.ad.error;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ad.parse.BaseHttpResponse;
import app.ad.parse.NoopResponse;
import request.ResponseCallback;

public class ErrorCallback implements ResponseCallback {
    public final ErrorReporter reporter;

    public ErrorCallback(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(@NonNull BaseHttpResponse response) throws Throwable {
        // The cast throws ClassCastException if the response is not a NoopResponse.
        onComplete((NoopResponse) response);
    }

    public void onComplete(@NonNull NoopResponse response) throws Throwable {

    }

    @Override
    public void onFailure(int error, String msg, @Nullable Throwable ex) throws Throwable {

    }
}
