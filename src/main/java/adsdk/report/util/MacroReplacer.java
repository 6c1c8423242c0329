/*
 * Fills placeholder macros in a tracking URL with MD5 hashes of device identifiers, the app's
 * package name and a request id.
 */
package adsdk.report.util;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.util.DeviceInfo;
import app.util.Md5Hasher;

public final class MacroReplacer {

    /**
     * @param url       URL
     * @param requestId 请求ID
     * @return String
     */
    public static String replaceMacros(String url, String requestId, int macType) {
        Context mContext = DalsariaAdManager.getInstance().getApplicationContext();
        // macType picks the MAC form to hash: 0 hashes it as returned, and 1 upper-cases it and
        // strips colons first, so aa:bb:cc becomes AABBCC. Any other value leaves mac null.
        String mac = null;
        if (macType == 0) {
            mac = Md5Hasher.getInstance().md5String(DeviceInfo.getMacAddress(mContext));
        } else if (macType == 1) {
            mac = Md5Hasher.getInstance().md5String(
                    DeviceInfo.getMacAddress(mContext).toUpperCase().replaceAll(":", ""));
        }
        // The Android ID hash is computed even when no Android ID macro appears, while the IMEI is
        // read and hashed only when __IMEI__ is present.
        String androidId = Md5Hasher.getInstance().md5String(DeviceInfo.getAndroidId(mContext));
        String host = url;
        // The double-underscore forms are replaced before the single-underscore ones. If the order
        // were reversed, _mac_ would match inside __mac__ and leave an underscore on each side of
        // the hash. Each replace covers every occurrence.
        if (host.contains("__mac__")) {
            host = host.replace("__mac__", mac);
        }
        if (host.contains("__MAC__")) {
            host = host.replace("__MAC__", mac);
        }
        if (host.contains("_mac_")) {
            host = host.replace("_mac_", mac);
        }
        if (host.contains("_MAC_")) {
            host = host.replace("_MAC_", mac);
        }
        if (host.contains("%MAC%")) {
            host = host.replace("%MAC%", mac);
        }
        if (host.contains("%mac%")) {
            host = host.replace("%mac%", mac);
        }
        if (host.contains("%dm%")) {
            // The package name is inserted as is, without hashing.
            host = host.replace("%dm%", mContext.getPackageName());
        }
        if (host.contains("__ANDROID__")) {
            host = host.replace("__ANDROID__", androidId);
        }
        if (host.contains("__ANDROIDID__")) {
            host = host.replace("__ANDROIDID__", androidId);
        }
        if (host.contains("__android__")) {
            host = host.replace("__android__", androidId);
        }
        if (host.contains("_ANDROID_")) {
            host = host.replace("_ANDROID_", androidId);
        }
        if (host.contains("__IMEI__")) {
            host = host.replace("__IMEI__",
                    Md5Hasher.getInstance().md5String(DeviceInfo.getImei(mContext)));
        }

        // The request id is substituted last, after all device macros.
        return replaceRequestId(host, requestId);
    }

    /**
     * @param host      URL
     * @param requestId 请求ID
     * @return String
     */
    public static String replaceRequestId(String host, String requestId) {
        // A URL without __REQUESTID__ is returned unchanged; otherwise every occurrence is
        // replaced.
        if (host.contains("__REQUESTID__")) {
            return host.replace("__REQUESTID__", requestId);
        }
        return host;
    }
}
