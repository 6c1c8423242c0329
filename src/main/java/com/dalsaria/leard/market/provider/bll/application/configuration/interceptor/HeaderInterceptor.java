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
    public void intercept(com.allalor.dal.request.core.d.a_2 request) throws Throwable {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        String oldUrl = request.i();
        if (AppContextHolder.isDebug()) {
            oldUrl = oldUrl.replace("http://api.example", "https://api-secure.example");
            request.a(oldUrl);
        }

        if (ServerFlags.strictModeEnabled) {
            if (!oldUrl.contains("http://api-test.example")) {
                if (oldUrl.contains("http://api.example")) {
                    String newUrl = oldUrl.replace("http://api.example", "http://api-test.example");
                    request.a(newUrl);
                } else if (oldUrl.contains("https://api-secure.example")) {
                    String newUrl = oldUrl.replace("https://api-secure.example", "http://api-test.example");
                    request.a(newUrl);
                }

            }
        }

        request.a("Content-Type", "application/json;charset=utf-8")
                .a("dbid", deviceInfo.getDbid())
                .a("mac", DeviceInfo.getMacAddress())
                .a("network", deviceInfo.getNetworkType());
    }
}
