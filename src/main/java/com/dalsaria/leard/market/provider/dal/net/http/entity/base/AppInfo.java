package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import java.io.Serializable;

/**
 * How /v1/core/downapp finds an app: kw is the app id (type "id") or the package name (type
 * "package").
 */
public class AppInfo implements Serializable {
    private String kw;
    private String type;
    private String packageName;

    public AppInfo(String kw, String type) {
        this.kw = kw;
        this.type = type;
    }

    public String getKw() {
        return kw;
    }

    public String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AppInfo{kw='" + kw + "', type='" + type + "', packageName='" + packageName + "'}";
    }
}
