/*
 * Replaces a request's parameters with a copy whose values are encrypted through DesCipher, unless
 * the request opts out of encryption. In debug mode it also logs the resulting URL in both
 * encrypted and plain form. buildUrl only renders those log lines; the request itself receives
 * just the new map.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.interceptor;

import android.util.Log;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.DesCipher;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Description : 请求参数加密
 */
public class SignInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    @Override
    public void intercept(com.allalor.dal.request.core.request.HttpRequest request) throws Throwable {
        TreeMap<String, String> params = request.getParams();

        /*
            加密数据
         */
        TreeMap<String, String> paramsEncrypt = new TreeMap<>();
        boolean isNoEncrypt = request.isNoEncrypt();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!isNoEncrypt) {
                    value = DesCipher.getInstance().encrypt(value);
                }
                paramsEncrypt.put(key, value);
            }
        }
        if (AppContextHolder.getInstance().isDebugMode()) {
            Log.d("db_request", "method:" + request.getMethod() + ":url = " + buildUrl(request.getUrl(), paramsEncrypt));
            Log.d("db_request", "method:" + request.getMethod() + ":url = " + buildUrl(request.getUrl(), params));
        }
        request.setParams(paramsEncrypt);
    }

    private String buildUrl(String realyUrl, Map<String, String> params) {
        // Chooses & when the URL already has a query. Example: base a?b=1 with {x: "y z"} gives
        // a?b=1&x=y+z.
        String result = realyUrl + (realyUrl.contains("?") ? "&" : "?");
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(result);
        if (null != params && !params.isEmpty()) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                // An md5 entry contributes only its value, with no key= prefix.
                if (key.equals("md5")) {
                    urlBuilder.append(params.get(key));
                    urlBuilder.append("&");
                } else {
                    urlBuilder.append(key);
                    urlBuilder.append("=");
                    urlBuilder.append(URLEncoder.encode(params.get(key)));
                    urlBuilder.append("&");
                }
            }
        }

        // With no parameters this removes the separator itself, returning the bare URL.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);//去掉最后一个&
        return urlBuilder.toString();
    }
}
