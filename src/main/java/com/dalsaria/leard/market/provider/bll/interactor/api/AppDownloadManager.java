/*
 * Declares the direct download operations, which return values or void rather than Observables;
 * AppDownloadInteractor extends this interface with Observable variants. createDownload,
 * addDownload and downloadAll declare throws Exception, so each caller must catch or rethrow.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import android.content.Context;

import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;

import java.util.List;

public interface AppDownloadManager {
    /**
     * The boxed Integer and Long parameters accept null, unlike primitive ints.
     */
    AppDownloadComb createDownload(Integer appId, String appName, String appIconUrl, String fileName, Long fileSize, String downloadUrl, String packageName, Integer versionCode) throws Exception;

    AppDownloadComb addDownload(Context context, AppDownloadComb appDownload) throws Exception;

    void uninstall(Context context, String packageName);

    void download(Context context, String packageName, String sourceUrl, String downloadUrl);

    void setInstalled(Context context, String packageName, boolean installed);

    void downloadAll(Context context, List<AppDownloadComb> appDownloadList) throws Exception;


    void cancelDownload(AppDownloadComb appDownload);


}
