/*
 * Receives an ad load's outcome: the parsed container on the main thread, or the error from any
 * thread.
 */
package adsdk.load;

import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

/**
 * Listener for notify ad data load result.
 *
 */
public interface AdLoadListener<F extends AdPlacement, M extends AdContainer<F>> {

    @MainThread
    void onSuccess(M data);

    @AnyThread
    void onLoadError(Throwable throwable);
}
