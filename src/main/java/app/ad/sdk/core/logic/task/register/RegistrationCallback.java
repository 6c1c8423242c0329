/*
 * Receives the final registration outcome as a single boolean value.
 */
package app.ad.sdk.core.logic.task.register;

public interface RegistrationCallback {

    void onResult(boolean result);
}
