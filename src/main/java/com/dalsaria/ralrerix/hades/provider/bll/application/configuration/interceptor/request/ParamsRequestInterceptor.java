package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.request;

import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.allalor.dal.request.core.request.HttpRequest;

import java.util.Map;

public class ParamsRequestInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    /**
     * getParams() is read on every call, not cached here.
     */
    @Override
    public void intercept(HttpRequest request) {

        // Attach the shared statistics parameters to every request
        for (Map.Entry<String, String> entry : StatisticsManager.getInstance().getParams().entrySet()) {
            request.addParameter(entry.getKey(), entry.getValue());
        }

        // Logging is skipped when getParams() returns null, because toString on it would throw.
        if (request.getParams() != null) {
            AppLogger.log("db_request", request.getParams().toString());
        }
    }
}
