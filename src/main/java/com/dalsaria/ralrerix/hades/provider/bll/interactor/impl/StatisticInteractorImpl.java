/*
 * Implements the statistics calls on top of DalRequestFactory. The constructor asks the statistics
 * component to inject the instance, so api is set before any method can run. requestWithParams and
 * uploadDalsariaMarketEvent build POST requests through newRequest, while getMethods builds a GET.
 * All three turn the request into an Observable and apply RxCompat.forRequest. The two calls that
 * parse BaseHttpResponse types go through responseCheck, so a failed response becomes an error;
 * the market upload parses a plain String and is not checked.
 */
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
import com.allalor.dal.request.core.request.HttpRequest;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class StatisticInteractorImpl extends BaseInteractor
        implements StatisticInteractor {

    @Inject
    DalRequestFactory api;

    public StatisticInteractorImpl() {
        // Injection must happen here, because every method dereferences api.
        getBus().injectInteractor(this);
    }

    @Override
    public Observable<BaseHttpResponse> requestWithParams(Map<String, String> params, String path) {
        HttpRequest request = newRequest(path);
        // This flag is false here but true in uploadDalsariaMarketEvent.
        request.setNoEncrypt(false);
        // Each map entry becomes one request parameter, and a null map would throw here, before
        // any Observable exists.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.addParameter(entry.getKey(),entry.getValue());
        }
        return request.observable(BaseHttpResponse.class)
                .compose(responseCheck())
                .compose(RxCompat.forRequest());
    }

    @Override
    public Observable<MethodRoot> getMethods() {
        // The relative path, including its query string, is resolved against the API base URL.
        return api.createRequest(ApiUrls.resolveApiUrl("index/getmethods?test=1")).get()
                .observable(StatisticMethodResponse.class)
                .compose(responseCheck())
                .compose(RxCompat.forRequest())
                .map(StatisticMethodResponse::getMethods);
    }

    @Override
    public Observable<String> uploadDalsariaMarketEvent(DalsariaMarketAppStatisticRoot dalsariaMarketAppStatisticRoot) {
        AppLogger.log("yl", getClass().getName() + "-------------uploadDalsariaMarketEvent");
        // This absolute URL bypasses ApiUrls.resolveApiUrl.
        HttpRequest request = newRequest("http://appapi.example/v2/downnum");
        request.setNoEncrypt(true);
        // Both flags are set before any parameters are added, so the request carries only the
        // thirteen fields listed below.
        request.setNoCommonParams(true);
        return request
                .addParameter("appid", dalsariaMarketAppStatisticRoot.getAppid())
                .addParameter("type", dalsariaMarketAppStatisticRoot.getType())
                .addParameter("gengxin", dalsariaMarketAppStatisticRoot.getGengxin())
                .addParameter("model", dalsariaMarketAppStatisticRoot.getModel())
                .addParameter("trans", dalsariaMarketAppStatisticRoot.getTrans())
                .addParameter("chanel", dalsariaMarketAppStatisticRoot.getChanel())
                .addParameter("vcode", dalsariaMarketAppStatisticRoot.getVcode())
                .addParameter("sdkinfo", dalsariaMarketAppStatisticRoot.getSdkinfo())
                .addParameter("vname", dalsariaMarketAppStatisticRoot.getVname())
                .addParameter("packagename", dalsariaMarketAppStatisticRoot.getPackagename())
                .addParameter("romcode", dalsariaMarketAppStatisticRoot.getRomcode())
                .addParameter("simple", dalsariaMarketAppStatisticRoot.getSimple())
                .addParameter("brand", dalsariaMarketAppStatisticRoot.getBrand())
                .observable(String.class)
                .compose(RxCompat.forRequest());


    }

    /**
     * Requests built here use post(), while getMethods calls get() instead.
     */
    private HttpRequest newRequest(String url) {
        return api.createRequest(url).post();
    }
}
