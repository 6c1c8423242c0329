/*
 * Creates a RequestFactory when constructed and exposes it publicly, alongside a store(key, value)
 * entry point.
 */
package app.ad.load;

import request.RequestFactory;

public class CallbackHolder {

    public RequestFactory requestFactory;

    public CallbackHolder() {
        requestFactory = new RequestFactory();
    }

    public void store(String key, String o) {
    }
}
