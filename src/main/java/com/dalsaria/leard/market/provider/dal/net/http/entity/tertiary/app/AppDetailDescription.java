/*
 * Description entry of an app detail feed, an AppDetailFeedItem subtype. It holds the summary
 * text, the update notes, the author, an SDK version as a number and as text, and two ICP strings.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

public class AppDetailDescription extends AppDetailFeedItem {
    /**
     * The JSON key summary fills des, so the getter name does not match the wire name.
     */
    @SerializedName(value = "summary")
    private String des;

    @SerializedName(value = "updateInfo")
    private String updateInfo;

    /**
     * Reads the same "author" key as AppDetailHeader, so both entries can carry an author.
     */
    @SerializedName(value = "author")
    private String appAuthor;

    /**
     * A primitive int, so an absent key leaves 0 rather than null; app_sdk_version_txt carries a
     * separate text form.
     */
    private int app_sdk_version ;
    private String app_sdk_version_txt;

    /**
     * These snake_case fields have no SerializedName, so they bind under their field names as
     * written.
     */
    private String icp_licence;

    private String icp_title;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getAppAuthor() {
        return appAuthor;
    }

    public void setAppAuthor(String appAuthor) {
        this.appAuthor = appAuthor;
    }

    public int getApp_sdk_version() {
        return app_sdk_version;
    }

    public void setApp_sdk_version(int app_sdk_version) {
        this.app_sdk_version = app_sdk_version;
    }

    public String getApp_sdk_version_txt() {
        return app_sdk_version_txt;
    }

    public void setApp_sdk_version_txt(String app_sdk_version_txt) {
        this.app_sdk_version_txt = app_sdk_version_txt;
    }

    public String getIcp_licence() {
        return icp_licence;
    }

    public void setIcp_licence(String icp_licence) {
        this.icp_licence = icp_licence;
    }

    public String getIcp_title() {
        return icp_title;
    }

    public void setIcp_title(String icp_title) {
        this.icp_title = icp_title;
    }

    /**
     * Prints only des, updateInfo and appAuthor; the SDK and ICP fields do not appear in logs.
     */
    @Override
    public String toString() {
        return "AppDetailDescription{" +
                "des='" + des + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", appAuthor='" + appAuthor + '\'' +
                '}';
    }
}
