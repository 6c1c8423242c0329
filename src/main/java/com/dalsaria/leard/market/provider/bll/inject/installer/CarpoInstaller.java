/*
 * Routes APK installs for the app market, first through a device-side silent installer and
 * otherwise through the shared InstallerManager delegate. installWithFallback calls
 * trySilentInstall. That method asks SilentInstallHelper for a whitelisted installer app from the
 * server-supplied silence config, then for a vendor package-installer service. Only when neither
 * route is available, or one throws, is the file handed to installApk, whose task reports through
 * the listener set by addListener. Silent installs report progress through broadcasts caught by
 * InstallReceiver, which is registered just before the first whitelisted request. One instance is
 * shared process-wide through the holder class, and the other Installer methods pass straight
 * through to the delegate.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.carpo.paulwalker.EmInstallerTaskStatus;
import com.dalsaria.carpo.paulwalker.InstallerListener;
import com.dalsaria.carpo.paulwalker.InstallerManager;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.xlog.XLog;

import java.io.File;
import java.util.List;

public class CarpoInstaller implements Installer {
    /**
     * The manager singleton is fetched once, when this class's only instance is built; the null
     * checks below return early (false for queries) if getInstance returned null.
     */
    InstallerManager delegate = InstallerManager.getInstance();

    /**
     * The holder class loads only on the first getInstance call, so the instance and its delegate
     * are created lazily and once, with class loading giving thread safety without locks.
     */
    private static class SingletonHolder {
        static CarpoInstaller INSTANCE = new CarpoInstaller();
    }

    public static CarpoInstaller getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so the holder's INSTANCE stays the only one.
     */
    private CarpoInstaller() {
    }

    /**
     * Passes the listener to the delegate's setListener; whether earlier listeners are kept
     * depends on the manager.
     */
    public void addListener(InstallerListener listener) {
        delegate.setListener(listener);
    }

    @Override
    public void installApk(Context context, String taskId, String filePath, String packageName, boolean isForceInstall) {
        if (delegate == null) return;
        delegate.install(context, taskId, filePath, packageName, isForceInstall).startInstall();
    }

    //------------- 尝试无声安装, 失败后尝试普通安装 -------------------------------------
    public void installWithFallback(Context context, String taskId, String filePath, String packageName){
        XLog.d(this.getClass().getSimpleName(), this.getClass().getName() + ("------xCarpoCreator-------i will install"));
        // A true result only means a request was sent to a silent installer, not that the install
        // succeeded; a failure reported later by broadcast does not trigger this fallback, which
        // passes false as the force flag.
        if (!trySilentInstall(context, filePath, packageName)) {// 尝试无声安装
            //无声安装失败，尝试普通安装
            installApk(context, taskId, filePath, packageName, false);
        }
    }

    public boolean trySilentInstall(Context context, String filePath, String packageName) {
        // 尝试无声安装
        try {
            // An empty result means the config does not match this device's brand, or no
            // whitelisted app is installed at a high enough version.
            String whitelistedApp = SilentInstallHelper.findWhitelistedApp(context);
            if (!StringUtils.isEmpty(whitelistedApp)) {

                // Registering before the broadcast goes out ensures the installer app's START,
                // FAILURE and WAITING replies are caught; later calls do nothing once the receiver
                // exists.
                InstallReceiver.register(context);
                XLog.d(getClass().getSimpleName(), "Silence install" + whitelistedApp);
                // If the package is already marked as installing, sendInstallBroadcast sends
                // nothing, yet this still returns true, so a duplicate request starts no fallback
                // install either.
                SilentInstallHelper.sendInstallBroadcast(context, new File(filePath), packageName, whitelistedApp);
                return true;
            }
            // Tcl 安装
            if (SilentInstallHelper.isTclInstallerEnabled(context)) {
                XLog.d(getClass().getSimpleName(), "TCL Silence install" + packageName);

                SilentInstallHelper.startTclInstall(context, new File(filePath), packageName);
                return true;
            }
        } catch (Exception installException) {
            installException.printStackTrace();
        }
        return false;
    }

    @Override
    public void installNormal(Context context, String taskId, String filePath, boolean force) {
        if (delegate == null) return;
        delegate.uninstall(context, taskId, filePath, force).startUninstall();
    }

    @Override
    public void installBatch(Context context, List<String> filePaths, boolean force) {
        if (delegate == null) return;
        delegate.uninstallAll(context, filePaths, force).startUninstall();
    }

    @Override
    public void cancel(Context context, String packageName) {
        if (delegate == null) return;
        delegate.uninstallIfInstalled(context, packageName);
    }

    @Override
    public boolean isInstalled(String filePath, boolean isXia) {
        if (delegate == null) return false;
        return delegate.isInstallingPackage(filePath, isXia);
    }

    public EmInstallerTaskStatus getTaskStatus(String filePath, boolean isXia) {
        return delegate.getTaskStatus(filePath, isXia);
    }

    @Override
    public boolean isInstalling(String filePath, boolean isXia) {
        if (delegate == null) return false;
        return delegate.isStartingTaskId(filePath, isXia);
    }
    
  //------------- private --------------------------------------------------------------------------------
    
    private void systemInstall(Context context, File destFile, String url) {
        if (destFile != null && destFile.exists()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(destFile), "application/vnd.android.package-archive");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                XLog.d("install", "AndroidUtil: systemInstall " + " action.VIEW "+ url + " file " + destFile.getAbsolutePath() );
                context.startActivity(intent);
            } else {
                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);

                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(destFile),
                        "application/vnd.android.package-archive");

                if (installIntent.resolveActivity(context.getPackageManager())!= null) {
                    XLog.d("install", "AndroidUtil: systemInstall " + "action.INSTALL_PACKAGE" + url + " file " + destFile.getAbsolutePath() );
                    context.startActivity(installIntent);
                }else {
                    XLog.d("install", "AndroidUtil: systemInstall " + "no resolve" );
                }
            }
        }else {
            XLog.d("install", "AndroidUtil: installNormal: file not exist" );
        }
    }
}
