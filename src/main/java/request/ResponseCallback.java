/*
 * Receives a request's outcome: the filled response on success, or a code, a message and an
 * optional cause on failure; both methods may throw.
 */
package request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ad.parse.BaseHttpResponse;

public interface ResponseCallback<T extends BaseHttpResponse> {

    void onSuccess(@NonNull T response) throws Throwable;

    void onFailure(int code, String message, @Nullable Throwable throwable) throws Throwable;
}
