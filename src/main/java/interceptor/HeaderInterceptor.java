/*
 * Interceptor that sets every request's Content-Type header to UTF-8 JSON.
 */
package interceptor;

import request.Request;
import request.RequestAction;

public class HeaderInterceptor implements RequestAction {

    @Override
    public void onRequest(Request request) throws Throwable {
        request.addHeader("Content-Type", "application/json;charset=utf-8");
    }

}
