/*
 * Declares the statistics network calls: uploading a market event, sending arbitrary parameters to
 * a given path, and fetching the method list. Each call returns an Observable that performs the
 * request.
 */
package com.dalsaria.ralrerix.hades.provider.bll.interactor.contract;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.DalsariaMarketAppStatisticRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.MethodRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface StatisticInteractor {
    Observable<String> uploadDalsariaMarketEvent(DalsariaMarketAppStatisticRoot dalsariaMarketAppStatisticRoot);

    Observable<BaseHttpResponse> requestWithParams(Map<String, String> params, String path);

    Observable<MethodRoot> getMethods();
}
