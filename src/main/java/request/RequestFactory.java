/*
 * Instance wrapper around Request.newRequest that creates requests on the default network executor
 * or on a given task scheduler.
 */
package request;

import app.task.executor.TaskExecutor;
import app.ad.parse.BaseHttpResponse;

public class RequestFactory {

    public  <T extends BaseHttpResponse> Request<T> createRequest(String url, T response) {
        return Request.<T>newRequest(url, response);
    }

    public  <T extends BaseHttpResponse> Request<T> createRequest(String url, T response, TaskExecutor requestScheduler) {
        return Request.<T>newRequest(url, response, requestScheduler);
    }
}
