package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.request;

import com.allalor.dal.request.core.d.a_2;

public class HeaderRequestInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    @Override
    public void intercept(a_2 request) {

        // The request is never inspected; every call passes the same two fixed pairs.
        request.a("Accept-Encoding", "gzip");
        request.a("Content-Type", "application/json;charset=utf-8");
    }
}
