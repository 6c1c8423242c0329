package adsdk.callback;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import ad.model.AdPlacement;

/**
 * Listener for notify ad data load result.
 *
 */
public interface AdResultListener {

    @MainThread
    void onReady(@Nullable AdPlacement ad);

    @MainThread
    void onRequestError(Throwable throwable);
}
