/*
 * Declares one call that emits evaluate details for a user id and an omsId as an Observable.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;

import io.reactivex.Observable;

public interface AppEvaluateInteractor {
    Observable<AppDetailEvaluateDetailsComb> getAppEvaluates(long userId, int omsId);
}
