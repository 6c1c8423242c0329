/*
 * Splash base that registers no strategies of its own; subclasses add them after this constructor,
 * and the material type read from each placement picks one in BaseSplash.prepareAd.
 */
package app.ad.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.model.AdPlacement;
import ad.model.MaterialType;
import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;
import app.ad.sdk.util.WindowUtils;

public class ActivitySplash extends BaseSplash<AdContainer<AdPlacement>> {

    public ActivitySplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        super(context, adPosition, requestApi);

        // Full screen is applied only when the context is an Activity; any other context skips it.
        if (context instanceof Activity) {
            WindowUtils.fullScreen((Activity) context);
        }
    }

    @Override
    public int getAdType(@NonNull AdPlacement adPlacement) {
        // A missing type falls back to UNKNOWN's value, which no subclass here registers, so such
        // a placement makes prepareAd throw.
        return adPlacement.getAdvertisement().getAdTypeOrDefault(MaterialType.UNKNOWN.getValue());
    }
}
