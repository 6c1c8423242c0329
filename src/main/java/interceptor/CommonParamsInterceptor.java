/*
 * Request interceptor that, only for requests with general parameters enabled, stamps device, app
 * and build identifiers onto the request's parameter map. It also copies the app key into the
 * submitted parameters.
 */
package interceptor;

import android.content.Context;
import android.os.Build;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import request.Request;
import request.RequestAction;
import app.util.DeviceInfo;
import app.util.NetAddressUtil;

public class CommonParamsInterceptor implements RequestAction {

    @Override
    public void onRequest(Request<?> request) throws Throwable {
        // Requests without general parameters pass through unchanged. A later interceptor that
        // reads getParameters sees these values only if this one runs before it.
        if (request.isGeneralParamsEnabled()) {
            final DalsariaAdManager adManager = DalsariaAdManager.getInstance();
            final Context applicationContext = adManager.getApplicationContext();
            String appkey = adManager.getKey();
            // Each addParameter call returns the request, so the calls chain. version is the fixed
            // number 70 rather than a device value, and appid and appid2 carry the version name
            // and version code.
            request.addParameter("deviceid", DeviceInfo.getDeviceId(applicationContext))
                    .addParameter("appkey", appkey)
                    .addParameter("appid", DeviceInfo.getAppVersionName(applicationContext))
                    .addParameter("appid2", DeviceInfo.getAppVersionCode(applicationContext))
                    .addParameter("packagename",applicationContext.getPackageName())
                    .addParameter("version", 70)
                    .addParameter("channel", DalsariaAdManager.getInstance().getChannel())
                    .addParameter("mac", DeviceInfo.getMacAddress(applicationContext))
                    .addParameter("imei", DeviceInfo.getImei(applicationContext))
                    .addParameter("androidid", DeviceInfo.getAndroidId(applicationContext))
                    .addParameter("routermac", NetAddressUtil.getWifiBssid())

                    .addParameter("brand", Build.BRAND)
                    .addParameter("systemversion", Build.VERSION.RELEASE)
                    .addParameter("devicename", DeviceInfo.getDeviceName());

            // The app key also goes directly into the submitted set, so it stays there even when
            // another interceptor submits the ordinary parameters only as an encrypted bundle.
            request.addSubmitParameter("appkey", appkey);
        }
    }
}
