package adsdk.load;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

/**
 * Steps of loading an ad: placement received, content parsed, container shown.
 */
public interface AdLoadCallback<F extends AdPlacement, M extends AdContainer<F>> {

    /**
     * onAdReady starts the background work; onContentReady then receives the parsed container.
     */
    void load(AdContainer<AdPlacement> container) throws Throwable;
    void onAdReady(F ad);
    void onContentReady(M ad);
}
