package com.dalsaria.phrike.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalsaria.phrike.config.AppConfig;

/**
 * Whether the device is online now, read from the ConnectivityManager on every call. Progress is
 * only reported while online.
 */
class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    boolean isConnected() {
        Context context = AppConfig.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
