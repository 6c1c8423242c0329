/*
 * Starts registration for a channel and appkey; the outcome, true or false, is delivered through
 * the supplied ResultCallback rather than returned.
 */
package app.ad.sdk.core.logic.task.register;

import android.support.annotation.NonNull;

import app.ad.sdk.core.common.task.core.ResultCallback;

public interface RegistrationClient {
    /**
     * @param resultCallback 注册结果回调
     */
    void register(@NonNull String channel,
                  @NonNull String appkey,
                  @NonNull ResultCallback<Boolean> resultCallback);
}
