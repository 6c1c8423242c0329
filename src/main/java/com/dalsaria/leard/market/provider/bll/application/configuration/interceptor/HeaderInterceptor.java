/*
 * Rewrites a request's base URL according to the debug and test-server switches, then attaches
 * content-type, device-id, MAC and network-type headers before the request goes out. The debug
 * rewrite runs first, and its result feeds the test-server check.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.interceptor;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.dorlato.pro.url.ServerFlags;

/**
 * Description : 请求头添加
 * 设备 Id
 * MAC 地址
 * 网络类型
 */
public class HeaderInterceptor implements com.allalor.dal.request.core.interceptor.HttpRequestInterceptor {

    @Override
    public void intercept(com.allalor.dal.request.core.request.HttpRequest request) throws Throwable {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        String oldUrl = request.getUrl();
        if (AppContextHolder.isDebug()) {
            oldUrl = oldUrl.replace("http://api.example", "https://api-secure.example");
            request.setUrl(oldUrl);
        }

        // URLs already on the test base are left alone; otherwise either the http or the https
        // base is swapped for the test base. With both switches on, an http URL goes from the http
        // base to the https base and then to the test base.
        if (ServerFlags.testServerEnabled) {
            if (!oldUrl.contains("http://api-test.example")) {
                if (oldUrl.contains("http://api.example")) {
                    String newUrl = oldUrl.replace("http://api.example", "http://api-test.example");
                    request.setUrl(newUrl);
                } else if (oldUrl.contains("https://api-secure.example")) {
                    String newUrl = oldUrl.replace("https://api-secure.example", "http://api-test.example");
                    request.setUrl(newUrl);
                }

            }
        }

        request.addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("dbid", deviceInfo.getDbid())
                .addHeader("mac", DeviceInfo.getMacAddress())
                .addHeader("network", deviceInfo.getNetworkType());
    }
}
