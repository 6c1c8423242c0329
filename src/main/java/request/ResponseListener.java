package request;

import app.ad.parse.BaseHttpResponse2;

/**
 * A global hook called after every successful parse. A throw turns the call into a failure.
 */
public interface ResponseListener {

    void onResponse(Request request, BaseHttpResponse2 response) throws Throwable;
}
