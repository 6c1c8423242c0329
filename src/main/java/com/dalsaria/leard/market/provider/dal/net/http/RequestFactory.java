/*
 * Creates an HttpRequest for the given URL and sets its timeout to 300 before returning it.
 */
package com.dalsaria.leard.market.provider.dal.net.http;

import com.allalor.dal.request.core.request.HttpRequest;

public class RequestFactory {

    public HttpRequest createRequest(String url) {
        HttpRequest request = HttpRequest.create(url);
        request.setTimeout(300);
        return request;
    }
}
