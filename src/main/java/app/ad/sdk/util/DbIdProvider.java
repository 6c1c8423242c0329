package app.ad.sdk.util;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.util.DeviceInfo;

/**
 * The id the ad server knows this device's ad database by: the device id.
 */
public final class DbIdProvider {

    private DbIdProvider() {
    }

    public static String getDbId() {
        return DeviceInfo.getDeviceId(DalsariaAdManager.getInstance().getApplicationContext());
    }
}
