/*
 * Holds the full description of one HTTP call (URL, method name, timeouts, headers, parameter
 * maps, response object and listener) and starts it. Most setters return this, so calls can be
 * chained. send() turns the request into a task through createTask() and dispatches it on
 * taskScheduler; if that throws, the listener is told on callbackScheduler. A request whose
 * response is a MonitorFakeResponse always gets a ResponseTask, and every other request gets the
 * task that the shared RequestRouter registers for its method name.
 */
package request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task.ThreadPools;
import app.task.executor.Schedulers;
import app.task.executor.TaskExecutor;
import app.ad.parse.BaseHttpResponse;
import app.ad.parse.MonitorFakeResponse;

public class Request<R extends BaseHttpResponse> {

    public static final String DEFAULT_TAG = "abstract";

    public static final String METHOD_GET = "Get";
    public static final String METHOD_POST = "Post";
    public static final int DEFAULT_CONNECT_TIMEOUT = 30000;
    public static final int DEFAULT_READ_TIMEOUT = 30000;
    /**
     * ResponseTask casts this object and writes the status code and stream texts into it, and
     * getResponse hands the same object back.
     */
    @NonNull
    public R response;
    public String url;
    /**
     * Must match a key in RequestRouter's factory map ("Get" or "Post" by default), or createTask
     * throws.
     */
    public String method = METHOD_GET;
    public int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    public int readTimeout = DEFAULT_READ_TIMEOUT;
    @Nullable
    public TreeMap<String, String> headers;
    public boolean generalParamsEnabled = true;
    @Nullable
    public TreeMap<String, String> parameters;
    @Nullable
    public TreeMap<String, JSONObject> jsonParameters;
    @Nullable
    public TreeMap<String, JSONArray> arrayParameters;
    /**
     * These are the only parameters that GetTask puts into the URL and PostTask writes into the
     * body.
     */
    @Nullable
    public TreeMap<String, String> submitParameters;
    @Nullable
    public ResponseCallback<R> listener;
    /**
     * Failure callbacks from send() run on this executor; it defaults to the main-thread executor.
     */
    public TaskExecutor callbackScheduler = Schedulers.MAIN_THREAD;
    public TaskExecutor taskScheduler;
    public boolean noCache;
    public boolean cacheResponse;
    public boolean async;

    /**
     * Runs tasks on Schedulers.DIRECT, unlike the URL-taking constructors, which default to the
     * shared network executor.
     */
    @VisibleForTesting
    public Request() {
        taskScheduler = Schedulers.DIRECT;
    }

    public static String getDefaultTag() {
        return DEFAULT_TAG;
    }

    public static <T extends BaseHttpResponse> Request<T> newRequest(String url, T response) {
        return new Request<>(url, response);
    }

    public static <T extends BaseHttpResponse> Request<T> newRequest(
            String url,
            T response,
            TaskExecutor taskScheduler
    ) {
        return new Request<>(url, response, taskScheduler);
    }

    /**
     * Raw-typed accessor that the anonymous Runnable in send() uses to reach the listener.
     */
    public static ResponseCallback listenerOf(Request request) {
        return request.listener;
    }

    public boolean isAsync() {
        return async;
    }

    public Request<R> setAsync(boolean async) {
        this.async = async;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Request<R> useGet() {
        method = METHOD_GET;
        return this;
    }

    public Request<R> usePost() {
        method = METHOD_POST;
        return this;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public Request<R> setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    public boolean isCacheResponse() {
        return cacheResponse;
    }

    public Request<R> setCacheResponse(boolean cacheResponse) {
        this.cacheResponse = cacheResponse;
        return this;
    }

    public Request<R> setListener(ResponseCallback<R> listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    public TreeMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * A null value is stored as the string "null" because of String.valueOf, unlike the
     * add*Parameter methods, which skip nulls; a repeated key replaces the earlier value.
     */
    public Request<R> addHeader(String key, Object value) {
        if (headers == null) {
            headers = new TreeMap<>();
        }
        headers.put(key, String.valueOf(value));
        return this;
    }

    public Request<R> addParameter(String key, @Nullable Object value) {
        if (value != null) {
            if (parameters == null) {
                parameters = new TreeMap<>();
            }
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    @Nullable
    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    @Nullable
    public TreeMap<String, JSONObject> getJsonParameters() {
        return jsonParameters;
    }

    public Request<R> addJsonParameter(String key, @Nullable JSONObject value) {
        if (value != null) {
            if (jsonParameters == null) {
                jsonParameters = new TreeMap<>();
            }
            jsonParameters.put(key, value);
        }
        return this;
    }

    @Nullable
    public TreeMap<String, JSONArray> getArrayParameters() {
        return arrayParameters;
    }

    public Request<R> addArrayParameter(String key, @Nullable JSONArray value) {
        if (value != null) {
            if (arrayParameters == null) {
                arrayParameters = new TreeMap<>();
            }
            arrayParameters.put(key, value);
        }
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Request<R> setConnectTimeout(int connectTimeout) {
        // Zero or negative values fall back to the 30000 ms default; for example,
        // setConnectTimeout(-5) leaves 30000.
        this.connectTimeout = connectTimeout <= 0 ? DEFAULT_CONNECT_TIMEOUT : connectTimeout;
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Request<R> setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout <= 0 ? DEFAULT_READ_TIMEOUT : readTimeout;
        return this;
    }

    public Request<R> setCallbackScheduler(@NonNull TaskExecutor callbackScheduler) {
        this.callbackScheduler = callbackScheduler;
        return this;
    }

    @NonNull
    public TaskExecutor getCallbackScheduler() {
        return callbackScheduler;
    }

    @Nullable
    public TreeMap<String, String> getSubmitParameters() {
        return submitParameters;
    }

    public Request<R> addSubmitParameter(String key, @Nullable Object value) {
        if (value != null) {
            if (submitParameters == null) {
                submitParameters = new TreeMap<>();
            }
            submitParameters.put(key, String.valueOf(value));
        }
        return this;
    }

    public Request(String url, @NonNull R response) {
        this(url, response, Schedulers.fromExecutor(ThreadPools.netExecutor));
    }

    public Request(String url, @NonNull R response, TaskExecutor taskScheduler) {
        this.url = url;
        this.response = response;
        this.taskScheduler = taskScheduler;
    }

    @NonNull
    public R getResponse() {
        return response;
    }

    @Nullable
    public ResponseCallback<R> getListener() {
        return listener;
    }

    /**
     * The catch covers task creation and dispatch, such as an unknown method name. The listener
     * then gets code -1 on callbackScheduler, and anything the listener throws is caught and
     * dropped. Results of the dispatched task itself are not reported from here.
     */
    public void send() {
        try {
            createTask().dispatchTo(this.taskScheduler);
        } catch (final Throwable throwable) {
            if (listener != null) {
                this.callbackScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listenerOf(Request.this).onFailure(-1, "请求失败", throwable);
                        } catch (Throwable throwable1) {
                            getDefaultTag();
                        }
                    }
                });
            }
        }
    }

    @VisibleForTesting
    public HttpTask<?> createTask() throws Throwable {
        // This check runs first, so such requests ignore the method field.
        if (response instanceof MonitorFakeResponse) {
            return new ResponseTask((Request<MonitorFakeResponse>) this);
        }
        // getTask throws for a method with no registered factory, and send() reports that as a
        // failure.
        return RequestRouter.getInstance().getTask(method).apply(this);
    }

    public boolean isGeneralParamsEnabled() {
        return generalParamsEnabled;
    }

    public Request<R> setGeneralParamsEnabled(boolean generalParamsEnabled) {
        this.generalParamsEnabled = generalParamsEnabled;
        return this;
    }

    @Override
    public String toString() {
        return "XRequest{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", headers=" + headers +
                ", generalParametersEnable=" + generalParamsEnabled +
                ", parameters=" + parameters +
                ", parameterJos=" + jsonParameters +
                ", parameterJas=" + arrayParameters +
                ", submitParameters=" + submitParameters +
                ", taskAdScheduler=" + taskScheduler +
                ", pendingResponse=" + response +
                ", listener=" + listener +
                '}';
    }
}
