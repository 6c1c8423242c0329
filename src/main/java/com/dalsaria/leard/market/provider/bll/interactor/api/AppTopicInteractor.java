/*
 * Declares one call that emits the AppTopicRoot for an integer id as an Observable.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;

import io.reactivex.Observable;

/**
 * 功能描述：获取专题数据
 */
public interface AppTopicInteractor {

    Observable<AppTopicRoot> getTopics(int id);

}
