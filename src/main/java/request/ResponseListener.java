/*
 * Hook that HttpTask calls with each parsed response before returning it.
 */
package request;

import app.ad.parse.BaseHttpResponse;

public interface ResponseListener {

    void onResponse(Request request, BaseHttpResponse response) throws Throwable;
}
