package com.allalor.dal.request.core.interceptor;

import com.allalor.dal.request.core.params.RequestParams;

/**
 * Adds common parameters to every request; registered through RequestConfig.addInterceptor.
 */
public interface RequestInterceptor {
    void intercept(RequestParams params) throws Throwable;
}
