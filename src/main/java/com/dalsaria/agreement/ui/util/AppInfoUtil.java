/*
 * Reads the host app's version name through the context stored in ProviderApplication, giving ""
 * before initialize or when the package info cannot be read.
 */
package com.dalsaria.agreement.ui.util;

import android.content.pm.PackageInfo;

import com.dalsaria.agreement.ui.ProviderApplication;

/**
 * Facts about the app the agreement module runs in.
 */
public class AppInfoUtil {

    public static String getVersionName() {
        if (ProviderApplication.getInstance().getContext() == null) {
            return "";
        }
        PackageInfo info = Tool.packageInfo(ProviderApplication.getInstance().getContext());
        return info == null ? "" : info.versionName;
    }
}
