package com.allalor.dal.request.core.interceptor;

/**
 * Parsed response interceptor: sees the parsed object before it is emitted.
 */
public interface ResponseInterceptor {
    void intercept(com.allalor.dal.request.core.request.HttpRequest request, Object content) throws Throwable;
}
