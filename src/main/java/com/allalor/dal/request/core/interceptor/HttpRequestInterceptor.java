package com.allalor.dal.request.core.interceptor;

/**
 * Request interceptor: runs once before the request is sent and may change its url, headers and
 * parameters.
 */
public interface HttpRequestInterceptor {
    void intercept(com.allalor.dal.request.core.request.HttpRequest request) throws Throwable;
}
