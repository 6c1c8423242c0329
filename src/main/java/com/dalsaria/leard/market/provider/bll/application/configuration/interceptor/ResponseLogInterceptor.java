/*
 * Logs each raw response body with its request URL under the debug tag db_response, then returns
 * the same array, so the response is left unchanged.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.interceptor;

import android.util.Log;

public class ResponseLogInterceptor implements com.allalor.dal.request.core.interceptor.RawResponseInterceptor {
    private final static String TAG = "a";

    @Override
    public byte[] intercept(com.allalor.dal.request.core.request.HttpRequest request, byte[]bytes) throws Throwable {

        String responseStr = new String(bytes);

        Log.d("db_response", "url = " + request.getUrl() + "  response = " + responseStr);
        return bytes;
    }
}
