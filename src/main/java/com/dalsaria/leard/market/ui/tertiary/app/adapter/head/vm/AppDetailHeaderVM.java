/*
 * Wraps an AppDetailHeader model and holds an AppDetailDownloadInfoComb that is attached after
 * construction through the setter; the header's version name is read from that download info.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailDownloadInfoComb;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;

public class AppDetailHeaderVM extends VM<AppDetailHeader> {
    /**
     * Null from construction until setAppDetailDownloadInfoComb is called; getVersionName depends
     * on it.
     */
    private AppDetailDownloadInfoComb appDetailDownloadInfoComb;

    public AppDetailHeaderVM(@NonNull AppDetailHeader appDetailHeader) {
        super(appDetailHeader);
    }

    public AppDetailDownloadInfoComb getAppDetailDownloadInfoComb() {
        return appDetailDownloadInfoComb;
    }

    public void setAppDetailDownloadInfoComb(AppDetailDownloadInfoComb appDetailDownloadInfoComb) {
        this.appDetailDownloadInfoComb = appDetailDownloadInfoComb;
    }

    /**
     * Returns an empty string while no download info is attached, so callers get text rather than
     * null before that info is set.
     */
    public String getVersionName() {
        if (appDetailDownloadInfoComb == null) {
            return "";
        } else {
            return appDetailDownloadInfoComb.getAppDetailBaseInfo().getVersionName();
        }
    }
}
