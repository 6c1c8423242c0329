/*
 * Extends AppDownloadManager with Observable-returning Async variants, so callers subscribe
 * instead of calling directly. uninstallAsync, downloadAsync and setInstalledAsync return a raw
 * Observable with no element type, so subscribers receive untyped items.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import android.content.Context;

import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;

import io.reactivex.Observable;

import java.util.List;

public interface AppDownloadInteractor extends AppDownloadManager{

    Observable<AppDownloadComb> addDownloadAsync(Context context, AppDownloadComb comb);

    Observable uninstallAsync(Context context, String packageName);

    Observable downloadAsync(Context context, String packageName, String sourceUrl, String downloadUrl);

    Observable setInstalledAsync(Context context, String packageName, boolean installed);

    Observable<Boolean> downloadAllAsync(Context context, List<AppDownloadComb> dstList);

    Observable<Boolean> cancelDownloadAsync(AppDownloadComb appDownload);

}
