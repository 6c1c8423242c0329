/*
 * Holds the device-specific silent install routes and a static set of package names with a silent
 * install in flight. findWhitelistedApp reads the server-supplied silence config and picks an
 * installer app for sendInstallBroadcast to target. A second route is probed by
 * isTclInstallerEnabled and driven by startTclInstall, which starts a service instead of
 * broadcasting. Both routes mark the package as installing and post an install START event, and
 * InstallReceiver removes the mark when a failure is reported. The Mimir checks and broadcasts are
 * separate routes that apply only when Build.ID equals the literal tested in their methods.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.dalsaria.carpo.util.PackageUtils;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SilenceEntity;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.xlog.XLog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class SilentInstallHelper {
    /**
     * A plain HashSet shared by static methods with no locking, so access from more than one
     * thread needs outside synchronization.
     */
    private static Set<String> installingPackages = new HashSet<>();

    private static void markInstalling(String packageName) {
        installingPackages.add(packageName);
    }

    public static void removeInstalling(String packageName) {
        installingPackages.remove(packageName);
    }

    /**
     * Acts as the duplicate guard: while this is true, sendInstallBroadcast sends nothing.
     */
    public static boolean isInstalling(String packageName) {
        return installingPackages.contains(packageName);
    }

    /**
     * Apart from a reported install failure for one package, this is the only way marks are
     * dropped.
     */
    public static void clearInstalling() {
        installingPackages.clear();
    }

    public static String findWhitelistedApp(Context context) {
        SilenceEntity silenceEntity = AppContextHolder.getInstance().getSilenceEntity();
        // A null config or an empty whitelist yields an empty string, so silent install is
        // skipped.
        if (silenceEntity == null || silenceEntity.getWhiteList() == null || silenceEntity.getWhiteList().length == 0) {
            return "";
        }
        // The config is used only when its ident equals Build.BRAND; a null ident throws here,
        // which trySilentInstall catches before falling back.
        String ident = silenceEntity.getIdent();
        if (ident.equals(Build.BRAND)) {
            // Whitelist order is priority order: the first listed app installed with versionCode
            // at least app.code wins. For example, with entries A (code 5) and B (code 2), and A
            // installed at 4 and B at 3, B is returned.
            for (SilenceEntity.App app : silenceEntity.getWhiteList()) {
                PackageInfo packageInfo = PackageUtils.getPackageInfo(context, app.name, 1);
                if (packageInfo != null && packageInfo.versionCode >= app.code) {
                    return packageInfo.packageName;
                }
            }
        }
        return "";
    }

    public static void sendInstallBroadcast(Context context, File file, String packageName, String whitelist) {
        // Duplicate requests for a package that is already marked are dropped without posting an
        // event.
        if (isInstalling(packageName)) return;
        Intent intent = new Intent("com.dalsaria.leard.dorlato.INSTALL");
        // setPackage restricts delivery to the whitelisted installer app only.
        intent.setPackage(whitelist);
        intent.putExtra("package_name", packageName);
        intent.putExtra("file_path", file.toString());
        // Identifies this app to the installer as the requester.
        intent.putExtra("from", context.getPackageName());
        context.sendBroadcast(intent);
        // The mark is set only after the broadcast is sent, so if sendBroadcast throws, the
        // package stays unmarked and the caller can fall back.
        markInstalling(packageName);
        // 发送事件
        EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.START));
    }

    public static void sendMimirInstallBroadcast(Context context, File file, String packageName) {
        // Unlike sendInstallBroadcast, this neither marks the package nor posts an event, and it
        // sends the path as a plain file path.
        Intent intent = new Intent("com.dalsaria.mimir.launcher.INSTALL");
        intent.setPackage("com.dalsaria.mimir.kslauncher");
        intent.putExtra("package_name", packageName);
        intent.putExtra("file_path", file.toString());
        context.sendBroadcast(intent);
    }

    // MiMir 安装器启用检测
    public static boolean isMimirInstallerEnabled(Context context) {
        ActivityInfo activityInfo = null;
        // Any other build ID returns false without querying the package manager.
        if (!"DANGZHI".equals(Build.ID)) {
            return false;
        }

        try {
            activityInfo = context.getPackageManager().getReceiverInfo(new ComponentName("com.dalsaria.mimir.kslauncher",
                            "com.tv.kuaisou.receiver.MarketInstallReceiver"),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.w("install", "mimirInstallServiceEnable  is false");
        }

        // A missing package or receiver leaves activityInfo null and gives false; the name
        // comparison confirms the resolved receiver class.
        return null != activityInfo && "com.tv.kuaisou.receiver.MarketInstallReceiver".equals(activityInfo.name);
    }

    public static void sendMimirSimpleInstallBroadcast(Context context, File file, String packageName) {
        Intent intent = new Intent("com.dalsaria.mimir.launcher.INSTALL");
        intent.setPackage("com.dalsaria.mimir.kslauncher.simple");
        intent.putExtra("package_name", packageName);
        intent.putExtra("file_path", Uri.fromFile(file).toString());
        context.sendBroadcast(intent);
    }

    // MiMir 极简版本安装器启用检测
    public static boolean isMimirSimpleInstallerEnabled(Context context) {
        ActivityInfo activityInfo = null;
        if (!"DANGZHI".equals(Build.ID)) {
            return false;
        }

        try {
            activityInfo = context.getPackageManager().getReceiverInfo(new ComponentName("com.dalsaria.mimir.kslauncher.simple",
                            "com.tv.kuaisou.receiver.MarketInstallReceiver"),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.w("install", "mimirSimpleInstallServiceEnable  is false");
        }

        return null != activityInfo && "com.tv.kuaisou.receiver.MarketInstallReceiver".equals(activityInfo.name);
    }

    // 判断TCL安装组件是否存在
    public static boolean isTclInstallerEnabled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // The package name is split across two literals; joined, they equal the name compared
            // below.
            packageInfo = context.getPackageManager().getPackageInfo("com"
                            + ".tcl.packageinstaller.service",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.w("install", "tclInstallServiceEnable  is false");
        }

        // True only when the service package is known to the package manager.
        return null != packageInfo && "com.tcl.packageinstaller.service".equals(packageInfo.packageName);
    }

    // 开始Tcl 安装机制
    public static void startTclInstall(Context context, File destFile, String packageName) {
        // Marked before the service is started, whereas sendInstallBroadcast marks only after
        // sending.
        markInstalling(packageName);

        Intent intent = new Intent("com.tcl.packageinstaller.service.PackageInstallerService");    // 组件名
        intent.setPackage("com.tcl.packageinstaller.service");

        // These extras form the request the service reads, so their keys and values must match
        // what it expects.
        intent.putExtra("back_door_apk", true);
        intent.putExtra("packagename", packageName);    // package名
        intent.putExtra("uri", Uri.fromFile(destFile).toString());  // 格式: someting://absolutefilepath/x.apk
        intent.putExtra("install_flag", "data");

        // The request starts a service rather than sending a broadcast, and no duplicate check is
        // made here, so repeated calls send the request again.
        context.startService(intent);

        // 发送事件
        EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.START));
    }
}
