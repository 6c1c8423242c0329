package com.allalor.dal.request.core.interceptor;

/**
 * Raw response interceptor: sees the body bytes before they are parsed and returns the bytes to
 * parse.
 */
public interface RawResponseInterceptor {
    byte[] intercept(com.allalor.dal.request.core.request.HttpRequest request, byte[] raw) throws Throwable;
}
