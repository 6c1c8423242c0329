/*
 * Declares app detail and evaluate operations, each returning an RxJava Observable that does
 * nothing until subscribed. Two of them emit a Boolean result, and the others emit a detail root,
 * an evaluate page, evaluate details or a set of ids.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailsEvaluateEntity;

import io.reactivex.Observable;

import java.util.Set;

public interface AppDetailInteractor {
    Observable<AppDetailRoot> getAppDetail(int appId, String packageName);

    Observable<AppDetailsEvaluateEntity> getEvaluates(int pageNo, int pageSize, String orderType);

    Observable<Boolean> submitEvaluate(long userId, int appId, String medias, int rate, String content);

    Observable<AppDetailEvaluateDetailsComb> getEvaluateDetails(String evaluateId);

    Observable<Boolean> updateLocalImpressions(int appId, String evaluatedId);

    /**
     * A Set holds no duplicates, so each id is emitted at most once within the set.
     */
    Observable<Set<Integer>> getImpressionIds(int currentAppId);
}
