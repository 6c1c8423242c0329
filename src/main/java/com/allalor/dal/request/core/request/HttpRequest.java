package com.allalor.dal.request.core.request;

import com.allalor.dal.request.core.d.a_2;

import io.reactivex.Observable;

/**
 * The readable face of the request type a_2: the same request, with named builder methods.
 * setTimeout is in seconds.
 */
public class HttpRequest extends a_2 {

    protected HttpRequest(String url) {
        super(url);
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest setTimeout(int seconds) {
        setTimeoutSeconds(seconds);
        return this;
    }

    public HttpRequest get() {
        m();
        return this;
    }

    public HttpRequest post() {
        n();
        return this;
    }

    /** Keeps the method chosen so far (GET unless post() was called). */
    public HttpRequest prepare() {
        return this;
    }

    public HttpRequest addParameter(String key, Object value) {
        b(key, value);
        return this;
    }

    public <T> Observable<T> observable(Class<T> clazz) {
        return a(clazz);
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return a(clazz);
    }

    public <T> Observable<T> observe(Class<T> clazz) {
        return a(clazz);
    }
}
