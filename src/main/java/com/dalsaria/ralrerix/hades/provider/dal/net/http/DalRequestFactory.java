package com.dalsaria.ralrerix.hades.provider.dal.net.http;

public class DalRequestFactory {

    /**
     * Passes the url straight through; no validation or base-url resolution happens here.
     */
    public com.allalor.dal.request.core.d.a_2 createRequest(String url) {
        return com.allalor.dal.request.core.d.a_2.f(url);
    }
}
