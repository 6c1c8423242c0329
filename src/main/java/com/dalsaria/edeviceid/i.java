package com.dalsaria.edeviceid;

import android.content.Context;

/** The device id (see {@link DeviceIdUtil}). */
public final class i {

    private i() {
    }

    public static String a(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
