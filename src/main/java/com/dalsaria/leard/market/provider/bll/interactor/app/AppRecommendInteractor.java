/*
 * Supplies app-recommendation data for a category sid, either from a local copy followed by the
 * network, or from the network alone. getRecommends asks isRecommendAvailable whether the request
 * is the plain first page (page 1, no extra URL parameters, fid "0"). In that case it chains
 * getRecommendsByType (memory cache, then a JSON string in preferences) before getRecommendsByTag
 * (HTTP). The needNetwork field, set by the local result, decides whether the network result is
 * passed on. Any other request goes straight to getRecommendsByTag, and getExitRecommends fetches
 * a separate list from its own endpoint.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import android.util.SparseArray;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.app.AppRecommendResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.back.BackRecommendResponse;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class AppRecommendInteractor extends BaseInteractor implements com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor {

    /**
     * The preferences key is this prefix plus the sid, so sid 12 is read from
     * "app_secondary_local_key_12".
     */
    private static final String LOCAL_KEY_PREFIX = "app_secondary_local_key_";

    @Inject
    RequestFactory httpClient;

    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper prefsStore;


    /**
     * 是否需要访问网络
     */
    private boolean needNetwork = true;

    /**
     * 缓存
     * 针对分类 sid 来做的
     */
    private SparseArray<AppRecommendRoot> rootCache = new SparseArray<>();

    public AppRecommendInteractor() {
        getDataComponent().inject(this);
    }

    @Override
    public Observable<AppRecommendRoot> getRecommends(int sid, String fid, int page, Map<String, String> urlParamMap) {
        // The same check also sets setUseCache in getRecommendsByTag, so only this branch sends
        // requests with the HTTP cache on.
        if (isRecommendAvailable(sid, fid, page, urlParamMap)) {
            // 推荐
            // 请求本地缓存或本地默认假数据
            // 请求网络新数据

            needNetwork = true; // reset

            // concat subscribes to the network source only after the local one completes, so the
            // filter sees needNetwork as set by the local emission. If the local source completes
            // empty, the flag keeps the reset value true and the network result passes. If it
            // emits a root, the flag is false; the request still runs but its result is dropped.
            // Errors in either source end that source quietly instead of failing the stream.
            return Observable.concat(
                    getRecommendsByType(sid, fid, page, urlParamMap)
                            .doOnNext(appRecommendRoot -> needNetwork = appRecommendRoot == null)// 如果返回数据为null，则需要请求网络
                            .onErrorResumeNext(Observable.empty()),
                    getRecommendsByTag(sid, fid, page, urlParamMap)
                            .filter(vm -> needNetwork) // 本地无数据时才发送网络数据
                            .onErrorResumeNext(Observable.empty()));
        } else {
            // 分类
            // 只请求网络新数据

            return getRecommendsByTag(sid, fid, page, urlParamMap);
        }
    }

    @Override
    public boolean isRecommendAvailable(int sid, String fid, int page, Map<String, String> urlParamMap) {
        // For example, page 1 with a null or empty map and fid "0" gives true, while page 2, any
        // URL parameter, or fid "5" gives false.
        return page == 1
                && (null == urlParamMap || urlParamMap.size() == 0)
                && StringUtils.equalsSafe(fid, "0");
    }

    @Override
    public Observable<List<ExitRecommendEntity>> getExitRecommends() {

        // The response is switched to the main thread before ensureBizSucceed runs, and only
        // data.list reaches the subscriber.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/b1/app/tjyyout"))
                .get()
                .observable(BackRecommendResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.<BackRecommendResponse>ensureBizSucceed())
                .map(backRecommendResponse -> backRecommendResponse.getData().getList());
    }

    @Override
    public Observable<AppRecommendRoot> getRecommendsByType(int sid, String fid, int page, Map<String, String> urlParamMap) {
        // defer postpones the cache and preferences reads until subscription, so each subscription
        // sees the state at that moment.
        return Observable.defer((Callable<ObservableSource<AppRecommendRoot>>) () -> {
            // The memory cache, keyed by sid, is checked before preferences.
            AppRecommendRoot recommendRoot = rootCache.get(sid);
            if (recommendRoot != null) {
                return Observable.just(recommendRoot);
            }

            // 尝试获取本地缓存或默认值
            String recommendDefaultStr = prefsStore.getString(LOCAL_KEY_PREFIX + sid);
            // A missing string gives an empty completion rather than an error, which leaves
            // needNetwork true in getRecommends.
            if (null == recommendDefaultStr) {
                return Observable.empty();
            }

            // The stored text has the same shape as the network AppRecommendResponse, so it is
            // parsed with the type-adapted Gson and unwrapped in the same way.
            AppRecommendResponse defaultRecommendResponse = GsonProvider.getTypeAdaptedGson().fromJson(recommendDefaultStr, AppRecommendResponse.class);
            return Observable.just(defaultRecommendResponse.getAppRecommendRoot());
        }).compose(RxSchedulers.computationToMain());
    }

    @Override
    public Observable<AppRecommendRoot> getRecommendsByTag(int sid, String fid, int page, Map<String, String> urlParamMap) {

        // Caller parameters are added first, then sid, fid and page are appended on the request
        // returned by get().
        com.allalor.dal.request.core.request.HttpRequest request = httpClient.createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/"));
        if (null != urlParamMap) {
            for (Map.Entry<String, String> entry : urlParamMap.entrySet()) {
                request.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return request.get()
                .addParameter("sid", sid)
                .addParameter("fid", fid)
                .addParameter("page", page)
                .setUseCache(isRecommendAvailable(sid, fid, page, urlParamMap))
                .observable(AppRecommendResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.ensureBizSucceed())
                .map(AppRecommendResponse::getAppRecommendRoot);
    }
}
