package adsdk.callback;

import ad.model.AdPlacement;

/**
 * Listener for notify ad data loaded.
 *
 */
public interface AdReadyListener {

    /**
     * Unlike the other listeners, this declares no thread for the callback.
     */
    void onReady(AdPlacement adData);
}
