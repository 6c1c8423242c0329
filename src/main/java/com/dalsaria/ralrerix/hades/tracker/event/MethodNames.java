/*
 * Holds the string values placed under the "method" key of EventTracker's event maps, grouped in
 * an annotation type that is kept only in source.
 */
package com.dalsaria.ralrerix.hades.tracker.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MethodNames {
    String SEARCH_KEY = "search_key";
    String SEARCH_NULL = "search_null";
    String LIST_CLICK = "list_click";
    String DETAIL_ASSET_PLAY = "detail_asset_play";
    String DETAIL_APP_SHOW = "detail_app_show";
    String DETAIL_APP_DOWNLOAD = "detail_app_download";
    String MSG_SHOW = "msg_show";
    String MSG_CLICK = "msg_click";
    String DEVICE_ACTIVE = "device_active";
}
