/*
 * Adds a fixed set of device and app fields to the parameters of each request that passes through
 * this interceptor. SimpleLauncherApplication registers it on the shared RequestConfig.
 */
package com.dalsaria.dorlato.simple;

import android.os.Build;

import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.allalor.dal.request.core.interceptor.RequestInterceptor;
import com.allalor.dal.request.core.params.RequestParams;

public class DeviceInfoInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestParams params) throws Throwable {
        // Most values come from the DeviceInfo singleton. The exceptions are model, which is read
        // straight from android.os.Build, and packagename and simple, which are constants.
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        params
                .addParam("brand", deviceInfo.getManufacturer())
                .addParam("model", Build.MODEL)
                .addParam("channel", deviceInfo.getChannel())
                .addParam("vcode", deviceInfo.getVersionCode())
                .addParam("vname", deviceInfo.getDeviceId())
                .addParam("sdkinfo", deviceInfo.getOsVersion())
                .addParam("sdkcode", deviceInfo.getSdkVersion())
                .addParam("packagename", "com.dbappstore.lite")
                .addParam("simple", 1);
    }
}
