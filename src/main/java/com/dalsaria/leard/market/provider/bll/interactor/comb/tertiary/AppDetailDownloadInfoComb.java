/*
 * Bundles an app's base detail info, its download info and a download-state object into one
 * Serializable value. The constructor sets all three, and the setters can replace them.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary;

import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailBaseInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDownloadInfo;

import java.io.Serializable;

/**
 * Java serialization also writes the three referenced objects, so writeObject succeeds only when
 * their runtime classes are Serializable too.
 */
public class AppDetailDownloadInfoComb implements Serializable {

    private AppDetailBaseInfo appDetailBaseInfo;
    private AppDetailDownloadInfo downloadInfo;
    private AppDownloadComb appDownloadComb;

    /**
     * Stores the three arguments as given, with no null checks or copies, so callers and this
     * object share the same instances.
     */
    public AppDetailDownloadInfoComb(AppDetailBaseInfo appDetailBaseInfo, AppDetailDownloadInfo downloadInfo, AppDownloadComb appDownloadComb) {
        this.appDetailBaseInfo = appDetailBaseInfo;
        this.downloadInfo = downloadInfo;
        this.appDownloadComb = appDownloadComb;
    }

    public AppDownloadComb getAppDownloadComb() {
        return appDownloadComb;
    }

    public void setAppDownloadComb(AppDownloadComb appDownloadComb) {
        this.appDownloadComb = appDownloadComb;
    }

    public AppDetailBaseInfo getAppDetailBaseInfo() {
        return appDetailBaseInfo;
    }

    public void setAppDetailBaseInfo(AppDetailBaseInfo appDetailBaseInfo) {
        this.appDetailBaseInfo = appDetailBaseInfo;
    }

    public AppDetailDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(AppDetailDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
