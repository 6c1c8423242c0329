package com.allalor.dal.request.core.interceptor;

/**
 * Parsed response interceptor: sees the parsed object before it is emitted.
 */
public interface ResponseInterceptor {
    void intercept(com.allalor.dal.request.core.d.a_2 request, Object content) throws Throwable;
}
