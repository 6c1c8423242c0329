package ad.sdk.core.base.common.sdk.status;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Whether the ad SDK can serve ads: it has been initialised with the app's context.
 */
public final class SdkStatus {

    private SdkStatus() {
    }

    public static boolean isAvailable() {
        return DalsariaAdManager.getInstance().getApplicationContext() != null;
    }
}
