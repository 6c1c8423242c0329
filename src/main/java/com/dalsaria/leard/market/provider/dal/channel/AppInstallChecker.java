/*
 * Answers install-state questions about other packages by querying the Android PackageManager
 * through the application held by AppContextHolder. Presence comes from getApplicationInfo, where
 * null means absent, and the version from getPackageInfo, where -1 means unknown.
 * isPackageVersionMatch combines the two checks. isOutdated and isInstalled build on it, and
 * getAppStatus folds both into a RankApp.AppStatus. When the application context is not yet
 * available, the boolean methods return false and getAppStatus reports notInstalled.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AppInstallChecker {
    private AppInstallChecker() {
    }

    /**
     * Returns true only when the package is installed and its versionCode is strictly below
     * newVersionCode. For example, installed 12 against 15 gives true, while 15 against 15 gives
     * false. A null newVersionCode or a missing package gives false.
     */
    public static boolean isOutdated(String packageName, Integer newVersionCode) {
        Application appContext = AppContextHolder.getInstance().getApplication();
        if (appContext == null) {
            return false;
        }

        if (!isPackageInstalled(appContext, packageName)) {
            return false;
        }
        // getVersionCode yields -1 when package info cannot be read. An installed package whose
        // info lookup fails therefore compares as -1 and counts as outdated against any
        // non-negative newVersionCode.
        String version = String.valueOf(getVersionCode(appContext, packageName));
        if (TextUtils.isEmpty(version) || newVersionCode == null) {
            return false;
        }
        try {
            int currentVersion = Integer.parseInt(version);
            // newVersionCode is known to be non-null here, so unboxing cannot throw.
            int updateVersion = newVersionCode;
            if (currentVersion < updateVersion) {
                return true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return false;
    }

    public static boolean isInstalled(String pkgName) {
        return isInstalledWithVersion(pkgName, -1);
    }

    /**
     * Passing a negative version accepts any installed version; isInstalled relies on this by
     * passing -1.
     */
    public static boolean isInstalledWithVersion(String pkgName, int version) {
        Application appContext = AppContextHolder.getInstance().getApplication();
        if (appContext == null) {
            return false;
        }
        return isPackageVersionMatch(appContext, pkgName, version);
    }

    private static boolean isPackageInstalled(Context appContext, String packageName) {
        return isPackageVersionMatch(appContext, packageName, -1);
    }

    /**
     * A non-negative version must match the versionCode exactly, so asking for 5 gives false when
     * version 6 is installed. The presence check runs first, so getVersionCode is only called for
     * packages that exist.
     */
    private static boolean isPackageVersionMatch(Context appContext, String packageName, int version) {
        return getApplicationInfo(appContext, packageName) != null
                && (version < 0 || version == getVersionCode(appContext, packageName));
    }

    /**
     * Returns null for an empty name and for any exception from the lookup, including the
     * not-found case, so callers can read null as not installed.
     */
    private static ApplicationInfo getApplicationInfo(Context appContext, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return appContext.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * -1 stands for unknown here: a null context, an empty name, or package info that could not be
     * read.
     */
    private static int getVersionCode(Context appContext, String packageName) {
        if (appContext == null || TextUtils.isEmpty(packageName)) {
            return -1;
        } else {
            PackageInfo packageInfo = getPackageInfo(appContext, packageName);
            return packageInfo != null ? packageInfo.versionCode : -1;
        }
    }


    private static PackageInfo getPackageInfo(Context appContext, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns unknown for an empty name or a null versionCode. isOutdated is checked before the
     * installed flag because an outdated package is also installed. For example, installed 3 with
     * server 5 gives update, 5 with 5 gives installed, and no package gives notInstalled.
     */
    public static RankApp.AppStatus getAppStatus(String pkgName, Integer versionCode) {
        if (StringUtils.isEmpty(pkgName) || versionCode == null) {
            return RankApp.AppStatus.unknown;
        }

        boolean isInstalled = isInstalled(pkgName);

        if (isOutdated(pkgName, versionCode)) {
            return RankApp.AppStatus.update;
        }

        if (isInstalled) {
            return RankApp.AppStatus.installed;
        }

        return RankApp.AppStatus.notInstalled;
    }
}
