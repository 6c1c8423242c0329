/*
 * Declares the contract for asynchronous ad and app-distribution requests, where results come back
 * through callbacks rather than return values.
 */
package adsdk.request;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.holder.AdContainer;
import adsdk.base.Marker;
import ad.model.AdPlacement;
import request.ResponseCallback;
import app.ad.parse.PackageNameResponse;
import app.task.ResultCallback;

public interface AdRequestApi extends Marker {
    /**
     * The callback is marked non-null, so callers must always supply one to receive the placement.
     */
    void requestAds(AdPosition position, @NonNull ResultCallback<AdPlacement> callback);
    void requestAdvertisement(Integer position);
    void saveAdRecord(AdContainer container, final boolean isScreenRead);
    /**
     * The resolved package name reaches the caller only through the callback.
     */
    void requestAppDistribution(String dist, String distSubId, String subMarketVersion, String subMarketName, String subMarketSign, String ssp, ResponseCallback<PackageNameResponse> callback);
}
