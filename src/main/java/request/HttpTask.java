/*
 * Base for one HTTP exchange bound to a Request. run starts a background thread that executes the
 * call and routes the outcome to success or failure callbacks on the request's callback scheduler.
 * execute passes the request through every registered interceptor, asks the subclass for the final
 * URL, opens an HTTP or HTTPS connection, sets timeouts and headers, and writes the subclass-built
 * body for Post. Parsing fills the request's own response object and hands it to each registered
 * response listener. On failure the task may rewrite the host and resend instead of reporting.
 */
package request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import app.ad.exception.AdException;
import ad.api.ApiUrls;
import app.ad.parse.BaseHttpResponse;

import app.task.executor.TaskExecutor;
import app.util.IoUtil;

public abstract class HttpTask<R extends BaseHttpResponse> implements Runnable {

    @NonNull
    public Request<R> request;

    public HttpTask(@NonNull Request<R> request) {
        this.request = request;
    }

    @NonNull
    public Request<R> getRequest() {
        return request;
    }

    @Override
    public void run() {
        // run never blocks the caller. Every call starts a new thread, so the executor used by
        // dispatchTo only triggers the start, not the network work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                R response = null;
                try {
                    // onSuccess sits inside the try, so anything it throws while scheduling also
                    // ends up in onFailure.
                    response = execute();
                    onSuccess(response);
                } catch (Throwable throwable) {
                    onFailure(throwable);
                }
            }
        }).start();
    }

    public void dispatchTo(TaskExecutor executor) {
        executor.execute(this);
    }

    // Rewrites the host suffix of the url and tells whether the request should be sent again
    private boolean switchToFallbackHost() {
        // Only a URL containing the primary suffix, on a request with response caching, has its
        // URL set and returns true, which triggers a resend. Every other case returns false,
        // leaves the URL untouched, and lets the error reach the listener.
        boolean isCdnUrl = isCdnHost(request.getUrl());
        String replacedHost = isCdnUrl ? ".ads-primary.example" : ".ads-backup.example";
        String url = ApiUrls.replaceHost(request.getUrl(), replacedHost);
        if (request.isAsync()) {
            url = ApiUrls.replaceHost(request.getUrl(), replacedHost);
        }
        if (isCdnUrl && request.isCacheResponse()) {
            request.setUrl(url);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCdnHost(String url) {
        return url.contains(".ads-primary.example");
    }

    @VisibleForTesting
    public R execute() throws Throwable {
        BufferedWriter bufferedWriter = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // Interceptors run before buildUrl and writeParams so that the parameters they add are
            // included. Every execute, including one from a resend, applies them again to the same
            // Request object.
            applyRequestInterceptors();

            String url = buildUrl(request.getUrl());

            httpURLConnection = openConnection(url);

            // openConnection returns null for any protocol other than http or https, for example
            // ftp.
            if (httpURLConnection == null) {
                throw new AdException("OpenConnection failed(URLConnection is null, protocol must be `http` or `https`).");
            }

            httpURLConnection.setConnectTimeout(request.getConnectTimeout());
            httpURLConnection.setReadTimeout(request.getReadTimeout());
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setDoInput(true);

            String method = request.getMethod();
            httpURLConnection.setRequestMethod(method.toUpperCase(Locale.ENGLISH));
            // Output is enabled only for the exact string "Post", and the switch below matches the
            // same string. The method sent on the wire is the upper-cased form.
            httpURLConnection.setDoOutput("Post".equals(method));
            //设置header
            TreeMap<String, String> headers = request.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            httpURLConnection.connect();

            switch (method) {
                case "Post":
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    StringBuilder paramsBuilder = new StringBuilder();
                    writeParams(paramsBuilder);
                    // An empty body writes nothing, but the output stream has still been opened.
                    if (paramsBuilder.length() > 0) {
                        bufferedWriter.write(paramsBuilder.toString());
                        bufferedWriter.flush();
                    }
                    break;
            }

            // The response code is read after the body is written. Reading it waits for the
            // server's status line.
            int responseCode = httpURLConnection.getResponseCode();

            //解析返回结果
            R response = readResponse(httpURLConnection, responseCode);

            return response;
        } finally {
            IoUtil.close(bufferedWriter);
            disconnectQuietly(httpURLConnection);
        }
    }

    public void applyRequestInterceptors() throws Throwable {
        // Interceptors run in the list's order, and one that throws aborts execute, which then
        // ends in onFailure.
        for (RequestAction interceptor : RequestRouter.getInstance().getRequestInterceptors()) {
            interceptor.onRequest(request);
        }
    }

    @NonNull
    public abstract String buildUrl(@NonNull String url)  throws Throwable;

    /**
     * Appends the Post body to builder. The text is written as UTF-8.
     */
    public abstract void writeParams(@NonNull StringBuilder builder) throws Throwable;

    @Nullable
    private HttpURLConnection openConnection(String url) throws Throwable {
        URL url1 = new URL(url);
        final String protocol = url1.getProtocol();
        if ("http".equalsIgnoreCase(protocol)) {
            return (HttpURLConnection) url1.openConnection();
        } else if ("https".equalsIgnoreCase(protocol)) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url1.openConnection();
            return httpsUrlConnection;
        } else {
            return null;
        }
    }

    public R readResponse(HttpURLConnection connection, int responseCode) throws Throwable {
        // Any code other than 200, including 204 or 301, throws an AdException. A null error
        // stream is read as an empty string.
        if (HttpURLConnection.HTTP_OK != responseCode) {
            throw new AdException("ResponseCode: " + responseCode
                    + ", errorStream: " + readStream(connection.getErrorStream()).toString()
                    + ", request: " + request, null);

        } else {
            return parseResponse(connection);
        }
    }

    public R parseResponse(HttpURLConnection connection) throws Throwable {
        StringBuilder stringBuilder = readStream(connection.getInputStream());

        // The response object comes from the request and is filled in place, so the returned value
        // is that same instance.
        R response = getRequest().getResponse();

        String responseData = stringBuilder.toString();
        response.parse(responseData, response.getClass());

        // Listeners see the parsed response before the caller. A throw from a listener turns the
        // whole call into a failure.
        for (ResponseListener responseListener : RequestRouter.getInstance().getResponseInterceptors()) {
            responseListener.onResponse(request, response);
        }

        return response;
    }

    @NonNull
    public StringBuilder readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        // A null stream yields an empty builder instead of throwing.
        if (inputStream == null) {
            return stringBuilder;
        }
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                    Charset.forName("UTF-8")));
            String line = null;
            // readLine drops line breaks, so the body "a\nb" becomes "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            IoUtil.close(bufferedReader);
        }
        return stringBuilder;
    }

    private void disconnectQuietly(@Nullable HttpURLConnection httpURLConnection) {
        if (null != httpURLConnection) {
            httpURLConnection.disconnect();
        }
    }

    @VisibleForTesting
    public void onFailure(final Throwable throwable) {
        ResponseCallback listener = request.getListener();
        if (listener != null) {
            request.getCallbackScheduler().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The retry check runs on the callback scheduler. A successful switch
                        // resends the request and suppresses the failure callback for this
                        // attempt.
                        if (switchToFallbackHost()) {
                            request.send();
                        } else {
                            // An AdException passes its own error code. Any other throwable is
                            // reported with code -1.
                            if (throwable instanceof AdException) {
                                listener.onFailure(((AdException) throwable).getErrorCode(),
                                        throwable.toString(), throwable);
                            } else {
                                listener.onFailure(-1, "有些不对劲", throwable);
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    } catch (Throwable throwable) {
                        // ignored
                    }
                }
            });
        }

    }

    /**
     * If the listener's onSuccess throws, onFailure runs next, so a listener can receive a failure
     * after a success.
     */
    private void onSuccess(R result) {
        final ResponseCallback listener = request.getListener();
        if (listener != null) {
            request.getCallbackScheduler().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onSuccess(result);
                    } catch (Throwable throwable) {
                        onFailure(throwable);
                    }
                }
            });
        }
    }

}
