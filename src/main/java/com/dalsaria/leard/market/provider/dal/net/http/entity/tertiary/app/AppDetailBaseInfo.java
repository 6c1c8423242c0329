package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import java.io.Serializable;

/**
 * "appInfo" of the detail answer: {id, packageName, versionCode, versionName, is_black_app}.
 * is_black_app 1 (or no id) means the app has been taken off the shelf.
 */
public class AppDetailBaseInfo implements Serializable {
    private Integer id;
    private String packageName;
    private Integer versionCode;
    private String versionName;
    private int is_black_app;
    private int app_sdk_version;

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getIs_black_app() {
        return is_black_app;
    }

    /** The lowest Android API level the app runs on; 0 when the server names none. */
    public int getApp_sdk_version() {
        return app_sdk_version;
    }

    public void setApp_sdk_version(int app_sdk_version) {
        this.app_sdk_version = app_sdk_version;
    }
}
