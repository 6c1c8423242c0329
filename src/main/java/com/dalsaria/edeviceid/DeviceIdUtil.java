package com.dalsaria.edeviceid;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The device id the requests send: the MD5 (32 hex digits) of the wired network card's MAC
 * address, or of the Wi-Fi card's when there is no wired one, followed by the Android ID. It is
 * the same on every call on one device.
 */
public final class DeviceIdUtil {

    private static String deviceId;

    private DeviceIdUtil() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            String mac = readMac("eth0");
            if (mac.isEmpty()) {
                mac = readMac("wlan0");
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = md5(mac + (androidId == null ? "" : androidId));
        }
        return deviceId;
    }

    private static String readMac(String iface) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + iface + "/address"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim().toLowerCase(Locale.US);
        } catch (IOException e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
