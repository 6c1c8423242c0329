/*
 * Static helpers that read version info for this app and for other packages, a device identifier,
 * network state, last week's usage stats and the device language, and that build lists of
 * launchable installed packages. Both package-listing methods walk every installed package and
 * drop the fixed excludedPackages. They keep only packages with a launcher activity, then remove
 * caller blacklist entries, this app's own package and the provider package. The filtered variant
 * also drops system apps that are not on a given whitelist. readPackageList supplies such white or
 * black lists from text files under /system/usr. A Context comes from AppContextHolder unless one
 * is passed in, and most lookup failures are logged and turned into default values rather than
 * thrown.
 */
package com.dalsaria.leard.market.provider.bll.application.device;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.xlog.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 提供App设备相关的工具方法
 */
public final class AppUtils {
    private static final String TAG = "b";
    /**
     * Each entry is compared with equals when this array is passed as a whitelist, so matching is
     * exact and case-sensitive.
     */
    public static final String[] systemWhiteList = {"com.dalsaria.zhushou.os", "com.hpplay.happyplay.aw", "com.TVvideo.douyin", ""};
    /**
     * Checked by both launchable-package methods before launcher resolution; a package listed here
     * is never returned by either, whatever the black or white lists hold.
     */
    public static final String[] excludedPackages = {"com.dangs.factorytest"};

    private AppUtils() {
    }

    /**
     * 获取用户设定的APK versionName
     *
     * @return
     */
    public static String getAppVersionName() {
        // Falls back to "0" if looking up this app's own package throws NameNotFoundException.
        String versionName = "0";
        try {
            Context context = AppContextHolder.getInstance().getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "getAppVersion", e);
        }

        Log.d(TAG, "该应用的版本号: " + versionName);

        return versionName;
    }

    /**
     * 获取用户设定的APK versionCode
     *
     * @return
     */
    public static int getAppVersionCode() {
        // Same pattern as getAppVersionName, but reads the integer versionCode and uses 0 as the
        // failure default.
        int versionCode = 0;
        try {
            Context context = AppContextHolder.getInstance().getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "getAppVersion", e);
        }

        Log.d(TAG, "该应用的版本号: " + versionCode);

        return versionCode;
    }

    /**
     * 获取指定包名APK的 versionName
     *
     * @return
     */
    public static String getAppVersionNameOf(String packageName) {
        // Looks up the given package instead of this app, so an uninstalled package yields "0"
        // instead of an exception.
        String versionName = "0";
        try {
            Context context = AppContextHolder.getInstance().getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "getAppVersion", e);
        }

        Log.d(TAG, "该应用的版本号: " + versionName);

        return versionName;
    }

    /**
     * 获取当前设备的 IMEI 码值
     *
     * @return IMEI 码值，未知时返回"Unknown"
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable from the service lookup or getDeviceId is caught below; if getDeviceId
            // itself throws, the ANDROID_ID fallback is skipped and the result becomes "Unknown".
            imei = tm.getDeviceId();
            // A null or one-character id counts as unusable, so for example a single "0" falls
            // back to the Settings.Secure ANDROID_ID.
            if (imei == null || imei.length() <= 1) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable t) {
            Log.d(TAG, t);
        }

        // Reached when both sources gave null or an exception cut the lookup short.
        if (imei == null) {
            imei = "Unknown";
        }

        Log.d(TAG, "当前设备IMEI码: " + imei);
        return imei;
    }

    /**
     * Reads /system/usr/appWhiteList.txt when isWhite is true and appBlackList.txt otherwise, one
     * package name per line. Lines are not trimmed, so surrounding spaces stay part of a name. A
     * missing or unreadable file yields an empty or partial list rather than an exception.
     */
    public static List<String> readPackageList(boolean isWhite) {
        List<String> packages = new ArrayList<>();
        InputStream in = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            in = new FileInputStream(new File("/system/usr/" + (isWhite ? "appWhiteList.txt" : "appBlackList.txt")));
            isr = new InputStreamReader(in, "utf-8");
            br = new BufferedReader(isr);
            String lineText = br.readLine();
            while (lineText != null) {
                // Skips comment lines, empty lines and repeats; for example the lines "#note", "",
                // "a.b", "a.b" give just ["a.b"].
                if (!lineText.startsWith("#") && !lineText.equalsIgnoreCase("") && !packages.contains(lineText)) {
                    Log.v("listdev", (isWhite ? "white" : "black") + "readed-->" + lineText);
                        packages.add(lineText);
                }
                lineText = br.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // any other failure returns what has been read so far
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return packages;
    }

    /**
     * Returns installed packages that have a launcher activity, in package-manager order. System
     * apps are kept only if whiteList holds their exact name, so a null whiteList drops every
     * system app. A null blackList removes nothing extra.
     */
    public static List<String> getFilteredLaunchablePackages(@Nullable List<String> blackList, @Nullable String[] whiteList) {
        PackageManager pm = AppContextHolder.getInstance().getContext().getPackageManager();
        List<PackageInfo> infoList = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        List<String> defaultExcluded = getDefaultExcludedPackages();
        if (infoList != null) {
            for (int i = 0, count = infoList.size(); i < count; i++) {
                PackageInfo ri = infoList.get(i);
                String packageName = ri.packageName;
                Log.v(TAG, "packageName:" + packageName + ":---name:" + ri.applicationInfo.loadLabel(pm).toString());

                // Example: a system app "x.y" with whiteList {"x.y"} goes on to the later checks,
                // while the same app with a null or {"z"} whiteList is skipped here; non-system
                // apps bypass this block entirely.
                if (isSystemApp(ri.applicationInfo.flags)) {
                    if (whiteList == null) continue;

                    boolean ifWhite = false;
                    for (String s : whiteList) {
                        if (s.equals(packageName)) {
                            ifWhite = true;
                            break;
                        }
                    }

                    if (!ifWhite) continue;
                }

                boolean exclude = false;
                // The length guard only skips the loop when excludedPackages is empty.
                if (excludedPackages.length > 0) {
                    for (String impressedPackage : excludedPackages) {
                        if (impressedPackage.equals(packageName)) {
                            exclude = true;
                            break;
                        }
                    }
                }
                if (exclude) continue;

                Intent launcher = new Intent(Intent.ACTION_MAIN, null);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                launcher.setPackage(packageName);
                // A null result means the package has no MAIN/LAUNCHER activity, so packages
                // without a home-screen entry are left out.
                ResolveInfo resolveInfo = pm.resolveActivity(launcher,64);
                // defaultExcluded always holds this app's own package and the provider package, so
                // neither is ever returned, even when launchable.
                if (resolveInfo != null && (blackList == null || !blackList.contains(packageName))
                        && (defaultExcluded == null || !defaultExcluded.contains(packageName))) {
                    packageNames.add(packageName);
                }
            }
        }
        return packageNames;
    }

    /**
     * Same walk as getFilteredLaunchablePackages without the system-app check, so launchable
     * system apps are included unless they are excluded or blacklisted.
     */
    public static List<String> getLaunchablePackages(@Nullable List<String> blackList) {
        PackageManager pm = AppContextHolder.getInstance().getContext().getPackageManager();
        List<PackageInfo> infoList = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        List<String> defaultExcluded = getDefaultExcludedPackages();
        if (infoList != null) {
            for (int i = 0, count = infoList.size(); i < count; i++) {
                PackageInfo ri = infoList.get(i);
                String packageName = ri.packageName;
                Log.v(TAG, "packageName:" + packageName + ":---name:" + ri.applicationInfo.loadLabel(pm).toString());


                boolean exclude = false;
                if (excludedPackages.length > 0) {
                    for (String impressedPackage : excludedPackages) {
                        if (impressedPackage.equals(packageName)) {
                            exclude = true;
                            break;
                        }
                    }
                }
                if (exclude) continue;

                Intent launcher = new Intent(Intent.ACTION_MAIN, null);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                launcher.setPackage(packageName);
                ResolveInfo resolveInfo = pm.resolveActivity(launcher, 64);
                if (resolveInfo != null && (blackList == null || !blackList.contains(packageName))
                        && (defaultExcluded == null || !defaultExcluded.contains(packageName))) {
                    packageNames.add(packageName);
                }
            }
        }
        return packageNames;
    }

    public static boolean isSystemApp(int flag) {
        // Tests only the FLAG_SYSTEM bit; flags with that bit plus any others still count as
        // system.
        return (flag & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Built on every call; the second entry is whatever package name this app runs under.
     */
    private static List<String> getDefaultExcludedPackages() {
        List<String> packages = new ArrayList<>();
        packages.add("com.dalsaria.leard.market.provider");
        packages.add(AppContextHolder.getInstance().getContext().getPackageName());
        return packages;
    }

    /**
     * 获取应用详细信息
     */
    public static PackageInfo getPackageInfo(String packageName) {
        // Returns null instead of throwing when the package is not installed, so callers must
        // check for null.
        try {
            Context mContext = AppContextHolder.getInstance().getContext();
            return mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * Returns the installed versionCode, or -1 when the package is missing at the first
     * getPackageInfo check or cannot be found by the later lookups.
     */
    public static int getInstalledVersionCode(String appPackageName) {
        PackageInfo packageInfo = getPackageInfo(appPackageName);
        try {
            if (packageInfo != null) {
                Context mContext = AppContextHolder.getInstance().getContext();
                Log.d(TAG, "getAppStateInfo: " + mContext.getPackageManager().getPackageInfo(appPackageName, 0).versionCode + "--name--" + mContext.getPackageManager().getPackageInfo(appPackageName, 0).versionName);
                return mContext.getPackageManager().getPackageInfo(appPackageName, 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    /**
     * Queries per-app usage from one week ago until now with INTERVAL_BEST. Returns null if the
     * usage stats service is absent or anything throws. An empty result is only logged as a likely
     * missing usage-access grant.
     */
    public static List<UsageStats> getUsageStats(Context ctx) {
        List<UsageStats> usageStatsList = null;
        try {
            final Calendar beginCal = Calendar.getInstance();
            // Moving back one WEEK_OF_MONTH shifts the start by seven days, for example from
            // Wednesday noon to the previous Wednesday noon.
            beginCal.add(Calendar.WEEK_OF_MONTH, -1);
            // The service is looked up by its raw string name, which is what the lint suppression
            // covers.
            @SuppressLint("WrongConstant") UsageStatsManager usm = (UsageStatsManager) ctx.getSystemService("usagestats");
            if (usm != null) {
                //queryUsageStats 统计时间开始
                usageStatsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginCal.getTimeInMillis(), System.currentTimeMillis());
                if (usageStatsList.size() == 0) {
                    Log.v("statsdev", "The user may not allow the access to apps usage.");
                }
            }
        } catch (Throwable e) {
            // usage stats unavailable, return what was obtained
        }
        return usageStatsList;
    }

    /** True when the device's current language is Chinese. */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language code is compared, so zh_CN, zh_TW and any other Chinese region all
        // return true.
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /** The active network's type name (for example "WIFI", "MOBILE", "ETHERNET"), or "" when offline. */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    /**
     * False when offline or on any non-Wi-Fi network such as mobile or Ethernet.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The ConnectivityManager type of the active network, or -1 when offline. */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable or no network is active; the three
        // callers above map that to "", false or -1.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
