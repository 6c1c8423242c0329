/*
 * Single shared registry that maps method names to task factories and keeps lists of request and
 * response interceptors. Request.createTask looks up a factory here by the request's method. The
 * constructor registers "Get" for GetTask and "Post" for PostTask.
 */
package request;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.exception.AdException;
import adsdk.util.Callback;

public final class RequestRouter {

    /**
     * Keys are matched exactly, case included, against Request.method.
     */
    public HashMap<String, Callback<Request<?>, HttpTask<?>>> taskFactories = new HashMap<>();
    public List<RequestAction> requestInterceptors = new ArrayList<>();
    public List<ResponseListener> responseInterceptors = new ArrayList<>();

    public RequestRouter() {
        taskFactories.put(Request.METHOD_GET, new Callback<Request<?>, HttpTask<?>>() {
            @Override
            public HttpTask<?> apply(Request<?> request) {
                return new GetTask<>(request);
            }
        });
        taskFactories.put(Request.METHOD_POST, new Callback<Request<?>, HttpTask<?>>() {
            @Override
            public HttpTask<?> apply(Request<?> request) {
                return new PostTask<>(request);
            }
        });
    }

    public static RequestRouter getInstance() {
        return Holder.getInstance();
    }

    @NonNull
    public Callback<Request<?>, HttpTask<?>> getTask(String method) throws Throwable {
        Callback<Request<?>, HttpTask<?>> taskCallback = taskFactories.get(method);
        // An unregistered method throws AdException with an empty message.
        if (taskCallback == null) {
            throw new AdException("");
        }
        return taskCallback;
    }

    public RequestRouter addRequestInterceptor(RequestAction requestAction) {
        // contains uses equals, so adding the same interceptor twice keeps one entry, and entries
        // stay in the order they were first added.
        if (!requestInterceptors.contains(requestAction)) {
            requestInterceptors.add(requestAction);
        }
        return this;
    }

    public List<RequestAction> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<ResponseListener> getResponseInterceptors() {
        return responseInterceptors;
    }

    public RequestRouter addResponseInterceptor(ResponseListener responseListener) {
        if (!responseInterceptors.contains(responseListener)) {
            responseInterceptors.add(responseListener);
        }
        return this;
    }

    /**
     * INSTANCE is created when Holder is first initialised, which getInstance triggers on its
     * first call.
     */
    public static class Holder {
        public static RequestRouter INSTANCE = new RequestRouter();

        public static RequestRouter getInstance() {
            return INSTANCE;
        }
    }
}
