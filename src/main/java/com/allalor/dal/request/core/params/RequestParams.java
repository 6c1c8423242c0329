package com.allalor.dal.request.core.params;

import java.util.Map;

/**
 * The parameters of one request as seen by a RequestInterceptor. Null values are not sent.
 */
public class RequestParams {
    private final Map<String, String> params;

    public RequestParams(Map<String, String> params) {
        this.params = params;
    }

    public RequestParams addParam(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }
}
