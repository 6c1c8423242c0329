/*
 * Implements AppUpdateInteractor with no behavior. getUpdates returns null rather than an
 * Observable, so a caller that subscribes to the result without a null check gets a
 * NullPointerException.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppUpdateInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * App 应用更新信息.
 */
public class EmptyAppUpdateInteractor extends BaseInteractor implements AppUpdateInteractor {

    @Override
    public Observable<List<AppUpdateInfo>> getUpdates() {
        return null;
    }

}
