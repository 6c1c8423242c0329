/*
 * Gathers device facts from Build, app version facts from the package manager, and connectivity;
 * the methods that use a context answer false, "" or 0 when the value cannot be read instead of
 * throwing.
 */
package com.dalsaria.agreement.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

/**
 * Device and app facts the agreement request sends, and small view helpers.
 */
public class Tool {

    public static boolean isNetWorkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active, which counts as unavailable; a
        // network that exists but is not connected also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getClientVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getClientVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for package info that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Reads this app's own package; any exception, including a missing package or a null context,
     * becomes null, which each shown caller turns into a default value.
     */
    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
