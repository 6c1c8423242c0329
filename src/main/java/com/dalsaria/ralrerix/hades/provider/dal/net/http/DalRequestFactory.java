/*
 * Wraps the HTTP library's static factory, so callers get a request for a URL through an instance
 * rather than calling the library directly.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http;

public class DalRequestFactory {

    public com.allalor.dal.request.core.request.HttpRequest createRequest(String url) {
        return com.allalor.dal.request.core.request.HttpRequest.create(url);
    }
}
