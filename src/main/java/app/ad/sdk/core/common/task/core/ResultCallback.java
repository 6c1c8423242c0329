/*
 * Callback interface that hands one result of type T to onResult.
 */
package app.ad.sdk.core.common.task.core;

public interface ResultCallback<T> {
    void onResult(T result);
}
