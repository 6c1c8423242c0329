/*
 * Requests one page of an app's comments from the "/b1/app/commentlist" endpoint as an Observable,
 * sending the app id and page number as query parameters. The response goes through the project's
 * scheduler and success transformers. A map step then turns each comment's creation time into
 * "yyyy-MM-dd HH:mm" text in the default locale and emits the response's data object. The
 * constructor injects httpClient, which getAppEvaluates uses directly.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailCommentsResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 应用评论
 *
 */

public class AppCommentInteractor extends BaseInteractor implements AppEvaluateInteractor {
    private final SimpleDateFormat dateFormat;
    @Inject
    RequestFactory httpClient;

    public AppCommentInteractor() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Fills httpClient through the data component; getAppEvaluates dereferences it with no
        // null check.
        getDataComponent().inject(this);
    }

    @Override
    public Observable<AppDetailEvaluateDetailsComb> getAppEvaluates(long appId, int curPage) {
        return this.httpClient.createRequest(UrlBuilder.resolveUrl("/b1/app/commentlist"))
                .get()
                .addParameter("appid", Long.valueOf(appId))
                .addParameter("page", Integer.valueOf(curPage))
                .observable(AppDetailCommentsResponse.class).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.ensureSucceed())
                .map(response -> {
                    // When the data or its comment list is null, no dates are set and getData() is
                    // returned as it stands.
                    if (!(response.getData() == null || response.getData().getComments() == null)) {
                        // The formatter is built once per response and reused for every comment in
                        // it.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                        // For example, a create_time of 1500000000 seconds becomes 1500000000000
                        // ms. The long literal keeps that product, which is beyond the int range,
                        // from wrapping.
                        ListUtils.forEach(response.getData().getComments(), details -> {
                            // 服务器给的是秒, 要乘1000转换成毫秒
                            details.setEvaluateDate(format.format(new Date(details.getCreate_time() * 1000L)));
                        });
                    }
                    return response.getData();
                });
    }
}
