/*
 * Decides whether the SDK counts as registered and publishes that decision. register sets the
 * static registering flag, then picks one of three paths. If ReportState says a switch request is
 * needed, it asks the server, using 3-second timeouts and no cache. Otherwise, if a switch state
 * is cached, it reports true; in all other cases it reports false. Each path updates the static
 * registered flag, calls the per-call ResultCallback where it applies, and then the static
 * RegistrationCallback. Because the fields are static, every instance shares them.
 */
package app.ad.sdk.core.logic.task.register;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ad.sdk.core.common.data.state.ReportState;
import ad.api.ApiUrls;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.SwitchResponse;
import app.ad.sdk.core.common.task.core.ResultCallback;

public class RegistrationReporter implements RegistrationClient {

    public static final String TAG = "implements";

    public RequestFactory client;

    /**
     * Static, so it shares the last outcome across instances; it is read by isRegistered and
     * getRegistered.
     */
    public static boolean registered;
    /**
     * Set to true at the start of register; nothing in this class sets it back.
     */
    public static Boolean registering = false;
    /**
     * A static observer, notified after every register path with the current registered value.
     */
    public static RegistrationCallback callback;

    public RegistrationReporter() {
        client = new RequestFactory();
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static Boolean getRegistering() {
        return registering;
    }

    public static RegistrationCallback getCallback() {
        return callback;
    }

    public static boolean getRegistered() {
        return registered;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setRegistered(boolean registered) {
        RegistrationReporter.registered = registered;
        return registered;
    }

    public static void setCallback(RegistrationCallback callback) {
        RegistrationReporter.callback = callback;
    }

    public static void setRegistering(Boolean registering) {
        RegistrationReporter.registering = registering;
    }

    @Override
    public void register(@NonNull String channel, @NonNull String appkey, @NonNull ResultCallback<Boolean> resultCallback) {

        registering = true;
        if (ReportState.isSwitchRequestNeeded()) {

            client.createRequest(ApiUrls.getSdkSwitchUrl(), new SwitchResponse())
                    .setAsync(true)
                    .setNoCache(true)
                    .setConnectTimeout(3000)
                    .setReadTimeout(3000)
                    .addParameter("key", 70)
                    .addParameter("channel", channel)
                    .addParameter("appkey", appkey)
                    .addParameter("device_name", Build.MODEL)
                    .setListener(new ResponseCallback<SwitchResponse>() {
                        @Override
                        public void onSuccess(@NonNull SwitchResponse response) throws Throwable {
                            // The next time and status are saved to ReportState before branching,
                            // whatever the status is.
                            Long id = response.getNextTime();
                            int stateCode = response.getStatus();
                            ReportState.saveSwitchResult(id, stateCode);
                            // Status 0 means success and 1 means failure; any other code, for
                            // example 2, calls no ResultCallback and leaves registered at its
                            // previous value.
                            if (stateCode == 0) {
                                resultCallback.onResult(true);
                                setRegistered(true);
                            } else if (stateCode == 1) {
                                resultCallback.onResult(false);
                                setRegistered(false);
                            }
                            // Runs for every status, so the observer may receive a stale
                            // registered value when the status is neither 0 nor 1.
                            if (getCallback() != null) {
                                getCallback().onResult(getRegistered());
                            }

                        }

                        @Override
                        public void onFailure(int errorCode, String message, @Nullable Throwable throwable) throws Throwable {
                            // A network failure counts as not registered and sets registered to
                            // false.
                            resultCallback.onResult(false);
                            setRegistered(false);
                            if (getCallback() != null) {
                                getCallback().onResult(getRegistered());
                            }
                        }
                    }).send();
        } else if (ReportState.isSwitchStateCached()) {
            resultCallback.onResult(true);
            registered = true;
            if (callback != null) {
                callback.onResult(registered);
            }
        } else {
            // Neither a request nor a cached state applies, so registration fails immediately.
            resultCallback.onResult(false);
            registered = false;
            if (callback != null) {
                callback.onResult(registered);
            }
        }
    }
}
