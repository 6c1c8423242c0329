/*
 * Builds a request through chained setters; send then runs it in fixed stages. Parameter
 * interceptors add common parameters, request interceptors may rewrite the request, fetch performs
 * the HTTP exchange with retries, raw interceptors transform the bytes, parse turns them into the
 * wanted type, and response interceptors inspect the result. Nothing is sent until the Observable
 * is subscribed, and each subscription sends again. A static body cache, shared by all instances,
 * can stand in for a failed fetch.
 */
package com.allalor.dal.request.core.request;

import com.allalor.dal.request.RequestConfig;
import com.allalor.dal.request.core.interceptor.RequestInterceptor;
import com.allalor.dal.request.core.params.RequestParams;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * One HTTP request over HttpURLConnection: url, method (GET by default), parameters (sorted),
 * headers, timeout (in seconds) and retry count. observable(Class) (also execute and observe)
 * gives an Observable that sends it (on the io scheduler), runs the interceptors registered in
 * RequestConfig and parses the body with Gson.
 * GET parameters go in the query string; POST parameters go in the body, as JSON when the
 * Content-Type header says json, otherwise form-encoded.
 */
public class HttpRequest {
    /**
     * Last good body per url and parameters, for requests that ask for the cache with
     * setUseCache(true).
     */
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private String url;
    private String method = "GET";
    /**
     * Sorted by key, so the query string, form body and cache key come out in a stable order
     * regardless of the order of addParameter calls.
     */
    private TreeMap<String, String> params = new TreeMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * -1 means unset, and fetch then uses the RequestConfig timeout; any non-positive value has
     * the same effect.
     */
    private int timeout = -1;
    /**
     * Only consulted when no retry interceptors are registered; with 2, a request is tried at most
     * three times.
     */
    private final int maxRetries = 2;
    private boolean noEncrypt;
    private boolean noCommonParams;
    private boolean useCache;

    protected HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    /** GET. */
    public HttpRequest get() {
        method = "GET";
        return this;
    }

    /** POST. */
    public HttpRequest post() {
        method = "POST";
        return this;
    }

    /** Keeps the method chosen so far (GET unless post() was called). */
    public HttpRequest prepare() {
        return this;
    }

    /** Adds a parameter; a null value is not sent. */
    public HttpRequest addParameter(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /** Parameters are sent as given (a request interceptor must not encrypt them). */
    public HttpRequest setNoEncrypt(boolean noEncrypt) {
        this.noEncrypt = noEncrypt;
        return this;
    }

    /** Skips the common parameters of the RequestConfig parameter interceptors. */
    public HttpRequest setNoCommonParams(boolean noCommonParams) {
        this.noCommonParams = noCommonParams;
        return this;
    }

    /** Falls back to the last good answer for the same request when the network fails. */
    public HttpRequest setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpRequest addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public TreeMap<String, String> getParams() {
        return params;
    }

    public void setParams(TreeMap<String, String> params) {
        // A null map becomes empty, so later code can iterate params without a null check.
        this.params = params != null ? params : new TreeMap<>();
    }

    /**
     * Whether parameters must go out unencrypted: set by setNoEncrypt(true) or by the parameter
     * no_encrypt=1.
     */
    public boolean isNoEncrypt() {
        return noEncrypt || "1".equals(params.get("no_encrypt"));
    }

    public String getMethod() {
        return method;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public HttpRequest setTimeout(int seconds) {
        this.timeout = seconds;
        return this;
    }

    public <T> Observable<T> observable(Class<T> clazz) {
        // fromCallable defers send until subscription, so each subscriber triggers a separate HTTP
        // exchange on the io scheduler.
        return Observable.fromCallable(() -> send(clazz)).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return observable(clazz);
    }

    public <T> Observable<T> observe(Class<T> clazz) {
        return observable(clazz);
    }

    private <T> T send(Class<T> clazz) throws Exception {
        RequestConfig config = RequestConfig.getInstance();
        try {
            // Interceptors write straight into this request's params map through RequestParams, so
            // added common parameters are sent and become part of the cache key.
            if (!noCommonParams) {
                RequestParams requestParams = new RequestParams(params);
                for (RequestInterceptor interceptor : config.getParamsInterceptors()) {
                    interceptor.intercept(requestParams);
                }
            }
            for (com.allalor.dal.request.core.interceptor.HttpRequestInterceptor interceptor : config.getRequestInterceptors()) {
                interceptor.intercept(this);
            }
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        }
        // Built after the interceptors ran, so it reflects the final url and parameters, for
        // example "GET /x?{a=1, b=2}" from TreeMap's toString.
        String cacheKey = method + " " + url + "?" + params;
        byte[] body;
        int attempt = 0;
        while (true) {
            try {
                body = fetch(config);
                if (useCache) {
                    CACHE.put(cacheKey, body);
                }
                break;
            } catch (Exception e) {
                // attempt counts failures, so the first retry decision sees 1.
                attempt++;
                if (shouldRetry(config, attempt, e)) {
                    continue;
                }
                // The cache stands in only after retries are given up; with no cached body, the
                // last failure is rethrown.
                byte[] cached = useCache ? CACHE.get(cacheKey) : null;
                if (cached == null) {
                    throw e;
                }
                body = cached;
                break;
            }
        }
        try {
            // Each raw interceptor receives the previous one's output, so registration order is
            // the order of transformation.
            for (com.allalor.dal.request.core.interceptor.RawResponseInterceptor interceptor : config.getRawInterceptors()) {
                body = interceptor.intercept(this, body);
            }
            T result = parse(config.getGson(), body, clazz);
            for (com.allalor.dal.request.core.interceptor.ResponseInterceptor interceptor : config.getResponseInterceptors()) {
                interceptor.intercept(this, result);
            }
            return result;
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * With no interceptors, it retries while attempt is at most maxRetries and
     * RetryPolicy.isRetryable accepts the failure. Otherwise the first interceptor that returns
     * true wins and the remaining ones are not asked; an exception thrown by one propagates out of
     * send.
     */
    private boolean shouldRetry(RequestConfig config, int attempt, Throwable e) throws Exception {
        if (config.getRetryInterceptors().isEmpty()) {
            return attempt <= maxRetries && com.allalor.dal.request.retry.RetryPolicy.isRetryable(e);
        }
        for (com.allalor.dal.request.core.interceptor.FailureInterceptor interceptor : config.getRetryInterceptors()) {
            if (interceptor.shouldRetry(this, attempt, e)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Gson gson, byte[] body, Class<T> clazz) {
        String text = new String(body, StandardCharsets.UTF_8);
        // String bypasses Gson and gets the raw UTF-8 text, so even an empty body yields an empty
        // string.
        if (clazz == String.class) {
            return (T) text;
        }
        T result = gson.fromJson(text, clazz);
        // Gson gives null for an empty body or a literal null; this is turned into a parse error,
        // so callers never receive null.
        if (result == null) {
            throw new com.google.gson.JsonParseException("empty response from the server");
        }
        return result;
    }

    private byte[] fetch(RequestConfig config) throws IOException {
        String query = encodeForm(params);
        boolean post = "POST".equals(method);
        String target = url;
        // GET parameters are appended, joined with & when the url already has a query; for
        // example, /x?v=1 plus a=1 gives /x?v=1&a=1.
        if (!post && !query.isEmpty()) {
            target = url + (url.contains("?") ? "&" : "?") + query;
        }
        // For example, an unset request timeout with the default config of 10 gives 10000 ms for
        // both connect and read.
        int seconds = timeout > 0 ? timeout : config.getTimeout();
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(seconds * 1000);
            connection.setReadTimeout(seconds * 1000);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                String contentType = headers.get("Content-Type");
                byte[] payload;
                if (contentType != null && contentType.contains("json")) {
                    payload = new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
                } else {
                    // Any non-json Content-Type header given earlier is replaced here, since the
                    // body in this branch is always form-encoded.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    payload = query.getBytes(StandardCharsets.UTF_8);
                }
                connection.setDoOutput(true);
                // Fixed-length mode sends a Content-Length and streams the payload without the
                // connection buffering it.
                connection.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int status = connection.getResponseCode();
            // Any status outside 2xx becomes an IOException, which sends it down the retry and
            // cache path in send.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + target);
            }
            InputStream in = connection.getInputStream();
            // The body is decompressed only when the server labels it gzip.
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on both success and failure, including after the status check throws.
            connection.disconnect();
        }
    }

    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addParameter never stores null values, but setParams can supply a map that has them,
            // so they are skipped.
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
