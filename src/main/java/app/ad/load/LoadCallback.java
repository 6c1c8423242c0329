/*
 * Response callback bound to an AdLoader and the AdEntry it concerns. A successful response is
 * narrowed to NoopResponse and passed to onComplete, while failures arrive at onFailure with a
 * code, a message and an optional throwable.
 */
package app.ad.load;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ad.model.AdEntry;
import app.ad.parse.BaseHttpResponse;
import app.ad.parse.NoopResponse;
import request.ResponseCallback;

public class LoadCallback implements ResponseCallback {
    public final AdLoader loader;
    public final AdEntry entry;

    public LoadCallback(AdLoader loader, AdEntry entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public void onSuccess(@NonNull BaseHttpResponse response) throws Throwable {
        // The cast throws ClassCastException for any other response type.
        onComplete((NoopResponse) response);
    }

    public void onComplete(@NonNull NoopResponse response) throws Throwable {

    }

    @Override
    public void onFailure(int error, String msg, @Nullable Throwable ex) throws Throwable {

    }
}
