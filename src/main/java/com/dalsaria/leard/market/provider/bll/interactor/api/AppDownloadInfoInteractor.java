package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDownloadInfo;

import io.reactivex.Observable;

/**
 * 功能描述：获取应用下载地址的交互器
 */
public interface AppDownloadInfoInteractor {

    /**
     * 获取应用下载地址
     *
     * @param app 应用
     * @return 下载地址
     */
    Observable<AppDownloadInfo> getDownloadInfo(AppInfo app);

}
