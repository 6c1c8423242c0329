/*
 * Turns an app description into a started app download. startAppDownload asks appInfoInteractor
 * for download info, maps it through downloadInteractor.createDownload into an AppDownloadComb,
 * registers that with addDownload as a side step, and subscribes through RxSchedulers.ioToMain();
 * only errors reach the user, as a short toast. downloadAppByPackage and openApp build the AppInfo
 * from a package name or a JumpConfig and hand it to startAppDownload. A single instance is
 * created lazily through a holder class, and the constructor fills its two interactors by
 * injection from the application's graph.
 */
package com.dalsaria.colorado.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.provider.support.router.RouterInfo;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 应用下载管理
 */
public class AppDownloadManager {

    /**
     * Filled by appGraph.inject in the constructor, not by callers; non-private so the injector in
     * this package can assign it.
     */
    @Inject
    com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager downloadInteractor;
    /**
     * Supplies the download details for an AppInfo at the start of each pipeline; injected the
     * same way.
     */
    @Inject
    AppDownloadInfoInteractor appInfoInteractor;

    private AppDownloadManager() {
        // BaseApplication.sInstance and its appGraph must exist before the first getInstance call,
        // since injection runs while the singleton is being built.
        BaseApplication.sInstance.appGraph.inject(this);
        Log.d("AppDownloadManager", "AppDownloadManager");
    }

    /**
     * The holder class is loaded on the first call, so the instance and its injection are created
     * then and never again.
     */
    public static AppDownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 开启应用下载
     *
     * @param context   context
     * @param appInfo   appInfo
     * @param jumpCfg   jumpCfg
     */
    public void startAppDownload(final Context context, AppInfo appInfo, JumpConfig jumpCfg) {
        String packageName = appInfo.getPackageName();
        //应用信息获取
        appInfoInteractor
                .getDownloadInfo(appInfo)
                .map(downloadInfo -> {
                    // Only a non-null download info produces a download record; its fields are
                    // passed to createDownload in this order.
                    if (downloadInfo != null) {
                        return downloadInteractor.createDownload(
                                downloadInfo.getAppid(),
                                downloadInfo.getDownloadUrl(),
                                downloadInfo.getDownloadReUrl(),
                                downloadInfo.getDownloadReUrl2(),
                                downloadInfo.getContentLength(),
                                downloadInfo.getDownloadMd5(),
                                downloadInfo.getPackageName(),
                                downloadInfo.getVersionCode());
                    }
                    return null;
                })
                .doOnNext(comb -> {
                    // addDownload runs as a side effect for each emitted record, before the
                    // results reach the subscriber, which does nothing with them.
                    downloadInteractor.addDownload(context, comb);
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxCompatObserver<AppDownloadComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                    }

                    @Override
                    public void onNextCompat(AppDownloadComb comb) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException handle) {
                        // The parent handler runs first, then a short toast is shown with the
                        // caller's context; the subscribe and next callbacks are left empty.
                        super.onErrorCompat(handle);
                        Toast.makeText(context, "找不到可打开的应用", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 根据包名下载
     *
     * @param context     context
     * @param packageName packageName
     */
    public void downloadAppByPackage(Context context, String packageName) {

        // A bare AppInfo is made from the package name alone with the type "package"; no
        // JumpConfig exists on this path, so null is passed.
        AppInfo appInfo = new AppInfo(packageName, "package");
        appInfo.setPackageName(packageName);
        startAppDownload(context, appInfo, null);
    }

    /**
     * 操作应用
     *
     * @param context context
     * @param jumpCfg jumpCfg
     */
    public void openApp(Context context, JumpConfig jumpCfg) {
        XLog.d("yl", this.getClass().getName() + "--------------operateApp: " + jumpCfg);
        // jumpCfg must not be null, as it is dereferenced here without a check.
        AppInfo application = jumpCfg.getAppInfo();

        // A non-null param is cast to RouterInfo, so any other param type fails with
        // ClassCastException.
        RouterInfo param = jumpCfg.getParam() != null ? (RouterInfo) jumpCfg.getParam() : null;
        // When the config carries no AppInfo, one is built from the router's package name.
        if (application == null && param != null) {
            application = new AppInfo(param.getPackageName(), "package");
        }

        // A router package name always replaces the package name already in the AppInfo.
        if (param != null) {
            application.setPackageName(param.getPackageName());
        }

        // With neither an AppInfo nor a param there is nothing to download, so the call ends
        // silently.
        if (application == null) {
            return;
        }

        startAppDownload(context, application, jumpCfg);
    }

    /**
     * Holder idiom: the JVM initialises this class once, on first access, which yields one
     * instance even when getInstance is first called from several threads, without locking.
     */
    private static class SingletonHolder {
        private static AppDownloadManager instance = new AppDownloadManager();
    }
}
