/*
 * Serializable record of one app's update data, filled from JSON by Gson through @SerializedName
 * keys that differ from the field names. Numeric fields are boxed, so an absent key leaves them
 * null. The int and long getters turn null into 0, while the String getters return null as is.
 * Setters store their values unchanged.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {

    /**
     * Each annotation binds a JSON key to its field in both directions, so renaming a field is
     * harmless but changing a key string stops that value from being read from or written to JSON.
     */
    @SerializedName("packName")
    private String packageName;
    @SerializedName("appId")
    private Integer appId;
    @SerializedName("verName")
    private String versionName;
    @SerializedName("verCode")
    private Integer versionCode;
    @SerializedName("lastApp")
    private String updateTime;
    @SerializedName("appSize")
    private String appSize;
    @SerializedName("appName")
    private String appTitle;
    @SerializedName("upInfo")
    private String upInfo;
    @SerializedName("md5v")
    private String md5v;
    @SerializedName("pFen")
    private Integer score;
    @SerializedName("appIcon")
    private String appIcon;
    @SerializedName("downUrl")
    private String downloadUrl;
    @SerializedName("reUrl")
    private String downloadUrl1;
    @SerializedName("reUrl2")
    private String downloadUrl2;
    @SerializedName("dbUrl")
    private String dburl;
    private Long totalLength;

    /**
     * This field is primitive, so it is 0 when never set rather than null, and its getter needs no
     * null check.
     */
    private int app_sdk_version;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Unboxing a null Integer would throw NullPointerException, so null maps to 0; for example, a
     * response without appId reads as 0 here while toString prints null.
     */
    public int getAppId() {
        return appId == null ? 0 : appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode == null ? 0 : versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    /**
     * This follows the same null-to-0 rule as getAppId, so a missing score and a score of 0 look
     * alike to callers.
     */
    public int getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl1() {
        return downloadUrl1;
    }

    public void setDownloadUrl1(String downloadUrl1) {
        this.downloadUrl1 = downloadUrl1;
    }

    public String getDownloadUrl2() {
        return downloadUrl2;
    }

    public void setDownloadUrl2(String downloadUrl2) {
        this.downloadUrl2 = downloadUrl2;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    /**
     * The value is widened to a primitive long, and a null length reads as 0, so this getter
     * cannot tell an unknown size from a zero one.
     */
    public long getTotalLength() {
        return totalLength == null ? 0 : totalLength;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    public int getApp_sdk_version() {
        return app_sdk_version;
    }

    public void setApp_sdk_version(int app_sdk_version) {
        this.app_sdk_version = app_sdk_version;
    }

    /**
     * Prints the raw boxed fields, so null values show as null instead of the 0 the getters
     * return.
     */
    @Override
    public String toString() {
        return "AppUpdateInfo{" +
                "packageName='" + packageName + '\'' +
                ", appId=" + appId +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", updateTime='" + updateTime + '\'' +
                ", appSize='" + appSize + '\'' +
                ", appTitle='" + appTitle + '\'' +
                ", upInfo='" + upInfo + '\'' +
                ", md5v='" + md5v + '\'' +
                ", score=" + score +
                ", appIcon='" + appIcon + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadUrl1='" + downloadUrl1 + '\'' +
                ", downloadUrl2='" + downloadUrl2 + '\'' +
                ", dburl='" + dburl + '\'' +
                ", totalLength=" + totalLength +
                '}';
    }

}
