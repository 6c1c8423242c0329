/*
 * Logs each raw response body with its request URL under the db_response tag, then hands the bytes
 * on unchanged for parsing.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.response;

import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;

public class ResponseLogInterceptor implements com.allalor.dal.request.core.interceptor.RawResponseInterceptor {

    @Override
    public byte[] intercept(com.allalor.dal.request.core.request.HttpRequest request, byte[] rawResponse) {

        // The String is built with the platform default charset.
        AppLogger.log("db_response", "url = " + request.getUrl() + "  response = " + new String(rawResponse));

        return rawResponse;

    }

}
