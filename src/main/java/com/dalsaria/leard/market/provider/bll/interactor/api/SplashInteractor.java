/*
 * Declares splash retrieval as an Observable of SplashData, two synchronous image URL getters, and
 * a void notification that the splash was shown.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;

import io.reactivex.Observable;

/**
 * 开屏图片的交互接口
 */
public interface SplashInteractor {

    /**
     * 获取开屏实体
     *
     * @return 显示的实体
     */
    Observable<SplashRoot.SplashData> getSplash();

    String getAboutImageUrl();

    String getStartImageUrl();

    void onSplashShown();
}
