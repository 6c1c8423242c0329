/*
 * Declares one argument-free call whose Observable emits lists of AppUpdateInfo entries.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;

import io.reactivex.Observable;

import java.util.List;

public interface AppUpdateInteractor {
    Observable<List<AppUpdateInfo>> getUpdates();
}
