/*
 * Adds two fixed headers to each request it intercepts: one asks for a gzip-compressed response,
 * the other declares a UTF-8 JSON body.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.request;

import com.allalor.dal.request.core.request.HttpRequest;

public class HeaderRequestInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    @Override
    public void intercept(HttpRequest request) {

        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
