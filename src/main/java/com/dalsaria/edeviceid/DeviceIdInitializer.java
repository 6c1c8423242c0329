package com.dalsaria.edeviceid;

import android.content.Context;

/**
 * Start of the device id library, given the app's package, version, channel and debug flag. The
 * id itself depends only on the device (see {@link DeviceIdUtil}), so nothing here changes it.
 */
public final class DeviceIdInitializer {

    private DeviceIdInitializer() {
    }

    public static void init(Context context, String packageName, String versionCode, String versionName,
                            String channel, boolean debug) {
    }
}
