package com.dalsaria.carpo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Package manager look-ups for the installer, and the start of an installed package.
 */
public class PackageUtils {

    /** The package inside an APK file, or null when the file is not a readable APK. */
    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /** The installed package, or null. */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0) != null;
    }

    /**
     * True when the package is installed with at least the version of the APK file (so installing
     * that file would change nothing).
     */
    public static boolean isInstalledByFile(Context context, String packageName, String apkPath) {
        PackageInfo installed = getPackageInfo(context, packageName, 0);
        if (installed == null) {
            return false;
        }
        PackageInfo apk = getApkPackageInfo(context, apkPath);
        return apk == null || installed.versionCode >= apk.versionCode;
    }

    /** Broadcast to an app installed through the market, telling it so. */
    public static final String ACTION_INSTALLED = "com.dalsaria.carpo.action.INSTALLED";

    /** Tells the installed package (only it) that the market has installed it. */
    public static void notifyInstalled(Context context, String packageName) {
        Intent intent = new Intent(ACTION_INSTALLED, Uri.parse("package:" + packageName));
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Starts the installed package. Its one caller, InstallerManager.uninstallIfInstalled, is what
     * an installed app's "run" takes: the detail's button, the exit dialog's installed apps and
     * AppDownloadManager.openApp ("no app found to open"); uninstalling goes through the queue.
     */
    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
