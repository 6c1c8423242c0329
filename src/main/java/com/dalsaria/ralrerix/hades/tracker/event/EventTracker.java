/*
 * Builds string maps describing in-app events such as searches, list clicks, plays, detail page
 * views, downloads and messages, and submits them as type 3 custom events through
 * StatisticsManager. Each helper puts a MethodNames constant under "method" plus its own fields
 * and calls sendParams, which goes on to sendWithCallback; that resolves the statistics endpoint
 * URL and calls trackEventMap. Only deviceActive passes a caller's callback; every other helper
 * sends with none.
 */
package com.dalsaria.ralrerix.hades.tracker.event;

import android.content.Context;

import com.dalsaria.ralrerix.hades.core.ResultCallback;
import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.api.ApiUrls;
import com.dalsaria.ralrerix.hades.tracker.BaseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部添加的自定义事件的打点类
 */

public class EventTracker extends BaseTracker {
    @Override
    public void send() {
        // With DaggerStatisticsComponent this injection does nothing, and no event is submitted
        // from here.
        getComponent().injectTracker(this);
    }

    public void sendParams(Context context, Map<String, String> params) {
        // A null map is dropped here because sendWithCallback would throw on params.get.
        if (params == null) return;

        sendWithCallback(context, params, null);
    }

    public void sendWithCallback(Context context, Map<String, String> params, ResultCallback callback) {
        String methodName = params.get("method");
        // Maps without a method entry are dropped silently and the callback is not called, so a
        // caller waiting on it gets no result.
        if (methodName == null) return;

        // The caller's map object is handed on as is, and the endpoint path is resolved through
        // ApiUrls on every call.
        StatisticsManager.getInstance().trackEventMap(context, params, ApiUrls.resolveApiUrl("index/statistics"), callback);
    }

    /**
     * 用户输入的点击确定按钮的点击事件
     */
    public void searchKey(Context cxt, String key, String rtype, String aid) {
        // HashMap accepts null values, so null arguments are still forwarded with their keys
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.SEARCH_KEY);
        params.put("key", key);
        params.put("rtype", rtype);
        params.put("aid", aid);
        sendParams(cxt, params);
    }

    /**
     * 用户输入的点击确定按钮，但是搜索结果为空
     */
    public void searchNull(Context cxt, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.SEARCH_NULL);
        params.put("key", key);
        sendParams(cxt, params);
    }

    /**
     * 点击列表中的影片
     */
    public void listClick(Context context, String aid, String rid, String bid, String vodid, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.LIST_CLICK);
        params.put("aid", aid);
        params.put("rid", rid);
        params.put("bid", bid);
        params.put("vodid", vodid);
        params.put("position", position);
        sendParams(context, params);
    }

    /**
     * 影片的播放事件
     */
    public void detailAssetPlay(Context context, String aid, String epId, String playTime) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.DETAIL_ASSET_PLAY);
        params.put("aid", aid);
        // Wire key names differ from the parameter names here: epId becomes ep_id and playTime
        // becomes play_time.
        params.put("ep_id", epId);
        params.put("play_time", playTime);

        sendParams(context, params);
    }

    /**
     * 显示详情页的事件
     */
    public void detailAppShow(Context context, String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.DETAIL_APP_SHOW);
        params.put("aid", aid);

        sendParams(context, params);
    }

    /**
     * 下载或者打开应用的事件
     */
    public void detailAppDownload(Context context, String aid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.DETAIL_APP_DOWNLOAD);
        params.put("aid", aid);
        params.put("type", type);

        sendParams(context, params);
    }

    /**
     * 消息展示
     */
    public void msgShow(Context context, String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.MSG_SHOW);
        params.put("aid", aid);

        sendParams(context, params);
    }

    /**
     * 消息点击
     */
    public void msgClick(Context context, String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("method", MethodNames.MSG_CLICK);
        params.put("aid", aid);

        sendParams(context, params);
    }

    /**
     * 设备激活
     */
    public void deviceActive(Context context, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the method entry alone; going straight to sendWithCallback keeps the caller's
        // callback.
        params.put("method", MethodNames.DEVICE_ACTIVE);

        sendWithCallback(context, params, callback);
    }
}
