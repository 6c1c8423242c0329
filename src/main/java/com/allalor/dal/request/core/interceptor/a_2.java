package com.allalor.dal.request.core.interceptor;

/**
 * Raw response interceptor: sees the body bytes before they are parsed and returns the bytes to
 * parse.
 */
public interface a_2 {
    byte[] a(com.allalor.dal.request.core.d.a_2 request, byte[] raw) throws Throwable;
}
