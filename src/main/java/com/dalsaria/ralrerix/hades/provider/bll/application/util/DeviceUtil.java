package com.dalsaria.ralrerix.hades.provider.bll.application.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.meituan.android.walle.WalleChannelReader;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Raw device facts behind DeviceInfo, which caches them.
 */
final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * The hardware address of the first network interface that has one, as "aa:bb:..", or null.
     */
    static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @SuppressWarnings("deprecation")
    static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The channel written into the installed APK, or null when it carries none.
     */
    static String getChannel(Context context) {
        return WalleChannelReader.getChannel(context);
    }

    static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The ConnectivityManager type of the active network, or -1 when there is none.
     */
    static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
