/*
 * Declares three lookups that emit an AppRecommendRoot, each built from an int plus a token, a
 * role and a string parameter map. Exit recommendations take no arguments and arrive as a list.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：获取应用推荐的交互器
 */
public interface AppRecommendInteractor {

    Observable<AppRecommendRoot> getRecommends(int omsId, String token, int role, Map<String, String> params);

    Observable<List<ExitRecommendEntity>> getExitRecommends();

    /**
     * 获取分类的推荐
     */
    Observable<AppRecommendRoot> getRecommendsByType(int type, String token, int role, Map<String, String> params);

    /**
     * 获取标签的推荐
     */
    Observable<AppRecommendRoot> getRecommendsByTag(int type, String token, int role, Map<String, String> params);


    /**
     * Returns a plain boolean at once rather than an Observable, and takes the same arguments as
     * getRecommends.
     */
    boolean isRecommendAvailable(int omsId,String token,int role, Map<String, String> params);
}
