package com.dalsaria.ralrerix.hades.provider.bll.interactor.impl;

import com.dalsaria.ralrerix.hades.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.api.ApiUrls;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.DalsariaMarketAppStatisticRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.MethodRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.StatisticMethodResponse;
import com.dalsaria.ralrerix.hades.provider.support.bridge.compat.RxCompat;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.allalor.dal.request.core.d.a_2;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class StatisticInteractorImpl extends BaseInteractor
        implements StatisticInteractor {

    @Inject
    DalRequestFactory api;

    /**
     * api stays null until injectInteractor runs, and every method dereferences it.
     * statisticsComponent must therefore be set before construction.
     */
    public StatisticInteractorImpl() {
        getBus().injectInteractor(this);
    }

    @Override
    public Observable<BaseHttpResponse> requestWithParams(Map<String, String> params, String path) {
        a_2 request = newRequest(path);
        request.b(false);
        // A null params map throws here, before any Observable is returned.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.b(entry.getKey(),entry.getValue());
        }
        // Responses failing isSuccess(false) reach subscribers as the createException() error, not
        // as items.
        return request.a(BaseHttpResponse.class)
                .compose(responseCheck())
                .compose(RxCompat.forRequest());
    }

    @Override
    public Observable<MethodRoot> getMethods() {
        // The query string is fixed in the path. responseCheck runs before getMethods is applied,
        // so failed responses never reach the mapping.
        return api.createRequest(ApiUrls.resolveApiUrl("index/getmethods?test=1")).m()
                .a(StatisticMethodResponse.class)
                .compose(responseCheck())
                .compose(RxCompat.forRequest())
                .map(StatisticMethodResponse::getMethods);
    }

    @Override
    public Observable<String> uploadDalsariaMarketEvent(DalsariaMarketAppStatisticRoot dalsariaMarketAppStatisticRoot) {
        AppLogger.log("yl", getClass().getName() + "-------------uploadDalsariaMarketEvent");
        // Absolute URL; unlike getMethods it does not go through ApiUrls.getUrl.
        a_2 request = newRequest("http://appapi.example/v2/downnum");
        request.b(true);
        request.c(true);
        // Values are read from the root in this fixed order. The body comes back as a String, so
        // no responseCheck applies.
        return request
                .b("appid", dalsariaMarketAppStatisticRoot.getAppid())
                .b("type", dalsariaMarketAppStatisticRoot.getType())
                .b("gengxin", dalsariaMarketAppStatisticRoot.getGengxin())
                .b("model", dalsariaMarketAppStatisticRoot.getModel())
                .b("trans", dalsariaMarketAppStatisticRoot.getTrans())
                .b("chanel", dalsariaMarketAppStatisticRoot.getChanel())
                .b("vcode", dalsariaMarketAppStatisticRoot.getVcode())
                .b("sdkinfo", dalsariaMarketAppStatisticRoot.getSdkinfo())
                .b("vname", dalsariaMarketAppStatisticRoot.getVname())
                .b("packagename", dalsariaMarketAppStatisticRoot.getPackagename())
                .b("romcode", dalsariaMarketAppStatisticRoot.getRomcode())
                .b("simple", dalsariaMarketAppStatisticRoot.getSimple())
                .b("brand", dalsariaMarketAppStatisticRoot.getBrand())
                .a(String.class)
                .compose(RxCompat.forRequest());


    }

    /**
     * Requests built here use n(), while getMethods calls m() instead.
     */
    private a_2 newRequest(String url) {
        return api.createRequest(url).n();
    }
}
