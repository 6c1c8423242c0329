/*
 * Wraps the synchronous download, install and uninstall operations inherited from
 * AppDownloadManagerImpl in Observables. Each method starts from toObservable, which emits its
 * argument on the worker scheduler, and then runs the inherited call in doOnNext. Nothing happens
 * until subscription, and each new subscription repeats the operation. An exception thrown by the
 * inherited call reaches the subscriber as onError.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import android.content.Context;

import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * App 应用下载 下载管理员.
 */
public class AppDownloadInteractorImpl
        extends AppDownloadManagerImpl implements com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor {

    @Override
    public Observable<Boolean> downloadAllAsync(Context context, List<AppDownloadComb> appDownloadCombList) {
        // Emits true once downloadAll has returned for the whole list. The lambda passes the
        // captured list, which is the same one toObservable emitted.
        return toObservable(appDownloadCombList)
                .doOnNext(list -> super.downloadAll(context, appDownloadCombList))
                .map(list -> true);
    }

    @Override
    public Observable<AppDownloadComb> addDownloadAsync(Context context, final AppDownloadComb appDownloadComb) {
        return toObservable(appDownloadComb)
                .doOnNext(new Consumer<AppDownloadComb>() {
                    @Override
                    public void accept(AppDownloadComb appDownloadComb) throws Exception {
                        // Inside the anonymous class a plain super would mean the Consumer's
                        // superclass. The qualified AppDownloadInteractorImpl.super is needed to
                        // reach the inherited addDownload.
                        AppDownloadInteractorImpl.super.addDownload(context, appDownloadComb);
                    }
                });
    }

    @Override
    public Observable downloadAsync(final Context context, final String appId, String downloadUrl, String downloadUrl1) {
        // Emits downloadUrl unchanged after the download call; the emitted value only triggers the
        // side effect.
        return toObservable(downloadUrl)
                .doOnNext(ms -> super.download(context, appId, downloadUrl, downloadUrl1));
    }

    @Override
    public Observable setInstalledAsync(final Context context, final String appId, final boolean isInstalled) {
        // setInstalledAsync emits appId and uninstallAsync emits packageName, each after its
        // inherited call returns.
        return toObservable(appId)
                .doOnNext(s -> super.setInstalled(context, appId, isInstalled));
    }

    @Override
    public Observable uninstallAsync(final Context context, final String packageName) {
        return toObservable(packageName)
                .doOnNext(s -> super.uninstall(context, packageName));
    }

    @Override
    public Observable<Boolean> cancelDownloadAsync(AppDownloadComb appDownloadComb) {
        return toObservable(appDownloadComb)
                .doOnNext(appDownloadEntity -> super.cancelDownload(appDownloadEntity))
                .map(appDownloadEntity -> true);
    }

    /**
     * toObservable.
     *
     * @param value value
     * @param <T>   T
     * @return Observable
     */
    <T> Observable<T> toObservable(T value) {
        // Observable.just rejects null in RxJava 2, so a null argument throws NullPointerException
        // when the calling method runs, before any subscription.
        return Observable.just(value).compose(RxSchedulers.workerThread());
    }

}
