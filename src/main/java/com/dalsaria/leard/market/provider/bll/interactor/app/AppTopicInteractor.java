/*
 * Loads the topic detail for a numeric id from "/v1/app/appsubject/" with a GET request. The
 * response goes through the shared scheduler transformer and a business-success check, and only
 * its data is emitted as an AppTopicRoot. The constructor must inject httpClient before getTopics
 * is called.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.topic.app.AppTopicDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AppTopicInteractor extends BaseInteractor implements com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor {

    @Inject
    RequestFactory httpClient;

    public AppTopicInteractor() {
        getDataComponent().inject(this);
    }

    @Override
    public Observable<AppTopicRoot> getTopics(int id) {
        // The no_encrypt parameter is always sent as the string "1"; the id is the only value the
        // caller controls.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/app/appsubject/"))
                .get()
                .addParameter("id", id)
                .addParameter("no_encrypt", "1")
                .observable(AppTopicDetailResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .compose(ensureBizSucceed())
                .map(AppTopicDetailResponse::getData);
    }

}
