/*
 * Holds one shared, mutable configuration that HttpRequest reads each time it sends: the
 * application context, the default timeout, the Gson used to parse bodies and five ordered
 * interceptor lists. Setters return the instance, so calls can chain at startup. The send path
 * reads the lists through the getters and walks them in registration order. The lists are
 * copy-on-write, so adding an interceptor while a request iterates neither throws nor changes that
 * iteration.
 */
package com.allalor.dal.request;

import android.content.Context;

import com.allalor.dal.request.core.interceptor.RequestInterceptor;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide settings of the request library: default timeout (seconds), the Gson that parses
 * responses, and the interceptors every request runs through.
 */
public final class RequestConfig {
    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static final RequestConfig INSTANCE = new RequestConfig();

    private Context context;
    /**
     * HttpRequest uses this when its own timeout is not positive; it stays 10 seconds unless
     * setTimeout changes it.
     */
    private int timeout = 10;
    private Gson gson = com.allalor.dal.request.gson.GsonHolder.getGson();
    private final List<RequestInterceptor> paramsInterceptors = new CopyOnWriteArrayList<>();
    private final List<com.allalor.dal.request.core.interceptor.HttpRequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<com.allalor.dal.request.core.interceptor.RawResponseInterceptor> rawInterceptors = new CopyOnWriteArrayList<>();
    private final List<com.allalor.dal.request.core.interceptor.ResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();
    private final List<com.allalor.dal.request.core.interceptor.FailureInterceptor> retryInterceptors = new CopyOnWriteArrayList<>();

    private RequestConfig() {
    }

    public static RequestConfig getInstance() {
        return INSTANCE;
    }

    public RequestConfig init(Context context) {
        // Keeps the application context when there is one, so a short-lived context passed in is
        // not held by the process-wide singleton; a null argument throws.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Default connect and read timeout in seconds for requests that set none. */
    public RequestConfig setTimeout(int seconds) {
        this.timeout = seconds;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /** The Gson responses are parsed with (the app sets its type-adapted one). */
    public RequestConfig setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The addInterceptor overloads pick the list by the interceptor's type. Adding the same object
     * twice registers it twice, so it runs twice.
     */
    public RequestConfig addInterceptor(RequestInterceptor interceptor) {
        paramsInterceptors.add(interceptor);
        return this;
    }

    public RequestConfig addInterceptor(com.allalor.dal.request.core.interceptor.HttpRequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public RequestConfig addInterceptor(com.allalor.dal.request.core.interceptor.RawResponseInterceptor interceptor) {
        rawInterceptors.add(interceptor);
        return this;
    }

    public RequestConfig addInterceptor(com.allalor.dal.request.core.interceptor.ResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    public RequestConfig addInterceptor(com.allalor.dal.request.core.interceptor.FailureInterceptor interceptor) {
        retryInterceptors.add(interceptor);
        return this;
    }

    /**
     * Returns the live list rather than a copy, so callers can change the registrations through
     * it.
     */
    public List<RequestInterceptor> getParamsInterceptors() {
        return paramsInterceptors;
    }

    public List<com.allalor.dal.request.core.interceptor.HttpRequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<com.allalor.dal.request.core.interceptor.RawResponseInterceptor> getRawInterceptors() {
        return rawInterceptors;
    }

    public List<com.allalor.dal.request.core.interceptor.ResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }

    /**
     * When this list is empty, HttpRequest applies its own retry rule; once it is non-empty, only
     * these interceptors decide.
     */
    public List<com.allalor.dal.request.core.interceptor.FailureInterceptor> getRetryInterceptors() {
        return retryInterceptors;
    }
}
