/*
 * Looks up download information for an app by sending its kw and type to the downapp endpoint,
 * then emits the download info from the response data. The request goes through networkTransformer
 * and then ensureBizSucceed before the payload is unwrapped.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDownloadInfo;
import com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app.AppDownloadInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AppDownloadInfoInteractor extends BaseInteractor
    implements com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor {

  @Inject RequestFactory httpClient;

  public AppDownloadInfoInteractor() {
    // Fills httpClient, which getDownloadInfo needs before it can build a request.
    getDataComponent().inject(this);
  }

  /**
   * appInfo must be non-null. A response with null data makes the lambda throw, and a null
   * download info is rejected by RxJava 2's map; both reach subscribers as onError.
   */
  @Override public Observable<AppDownloadInfo> getDownloadInfo(AppInfo appInfo) {
    return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/core/downapp"))
        .get()
        .addParameter("kw", appInfo.getKw())
        .addParameter("type", appInfo.getType())
        .execute(AppDownloadInfoResponse.class)
        .compose(RxSchedulers.networkTransformer()).compose(ensureBizSucceed()).map(response -> {
          return response.getData().getDownloadInfo();
        });
  }
}
