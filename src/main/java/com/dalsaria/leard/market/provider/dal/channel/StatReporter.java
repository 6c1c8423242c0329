/*
 * Sends usage statistics through StatisticsManager from a lazily created singleton. Every report
 * method returns without sending when ServerFlags.forceUpdateEnabled is false. The map-based
 * reports add the device id, timestamp and sign through addCommonParams and post to a URL from
 * UrlBuilder.resolveUrl. reportPage and reportStatWithExtra pass plain events instead. Completion
 * callbacks are empty, so send results are ignored.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import android.content.Context;

import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dorlato.pro.url.ServerFlags;

import java.util.HashMap;
import java.util.Map;

public class StatReporter {
    public static StatReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates a single instance even with concurrent callers.
     */
    private static class InstanceHolder {
        static StatReporter instance = new StatReporter();
    }

    /**
     * Writes into the given map, which must be non-null and writable. The sign is the md5 of the
     * millisecond timestamp followed by the device id, so it depends only on the two values sent
     * alongside it.
     */
    public void addCommonParams(Context context, Map<String, String> hashMap) {
        // The timestamp is read once so that the sent times value and the signed value are
        // identical.
        String times = String.valueOf(System.currentTimeMillis());
        String dbid = DeviceIdUtil.getDeviceId(context);
        hashMap.put("dbid", dbid);
        hashMap.put("times", times);
        hashMap.put("sign", Md5Utils.md5("" + times + dbid));
    }

    public void reportDownload(Context context, String appId, String version) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", appId);
        hashMap.put("type", "2");
        hashMap.put("gengxin", version);
        addCommonParams(context, hashMap);
        StatisticsManager.getInstance().trackEventMap(context, hashMap, UrlBuilder.resolveUrl("/v1/stic/downnum"), success -> {
        });
    }

    public void reportEvent(Context context, String module, String action, String labelDetail, String extraData) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", module);
        hashMap.put("apppack", action);
        hashMap.put("module", labelDetail);
        hashMap.put("type", extraData);
        addCommonParams(context, hashMap);
        StatisticsManager.getInstance().trackEventMap(context, hashMap, UrlBuilder.resolveUrl(""), success -> {
        });
    }

    public void reportDuration(Context context, long interval) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("duration", String.valueOf(interval));
        addCommonParams(context, hashMap);
        StatisticsManager.getInstance().trackEventMap(context, hashMap, UrlBuilder.resolveUrl("/v1/stic/adddur"), success -> {
        });
    }

    public void reportSoftAdded(Context context) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        // This event carries only the common parameters.
        Map<String, String> hashMap = new HashMap<>();
        addCommonParams(context, hashMap);
        StatisticsManager.getInstance().trackEventMap(context, hashMap, UrlBuilder.resolveUrl("/v1/stic/addsoft"), success -> {
        });
    }

    public void reportPage(Context context, String page) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        // Page events and extra-value events go straight to StatisticsManager, without
        // addCommonParams or a URL.
        StatisticsManager.getInstance().trackEvent(context, page);
    }

    public void reportStatWithExtra(Context context, String eventId, String extra) {
        if (!ServerFlags.forceUpdateEnabled) {
            return;
        }
        StatisticsManager.getInstance().trackEventValue(context, eventId, extra);
    }
}
