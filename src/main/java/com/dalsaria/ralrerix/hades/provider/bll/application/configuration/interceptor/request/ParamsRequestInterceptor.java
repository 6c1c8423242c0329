package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.request;

import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.allalor.dal.request.core.d.a_2;

import java.util.Map;

public class ParamsRequestInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    /**
     * getParams() is read on every call, not cached here.
     */
    @Override
    public void intercept(a_2 request) {

        // Attach the shared statistics parameters to every request
        for (Map.Entry<String, String> entry : StatisticsManager.getInstance().getParams().entrySet()) {
            request.b(entry.getKey(), entry.getValue());
        }

        // Logging is skipped when q() returns null, because toString on it would throw.
        if (request.q() != null) {
            AppLogger.log("db_request", request.q().toString());
        }
    }
}
