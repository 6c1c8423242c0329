/*
 * Describes one downloadable app: its title, icon, size, package name, version, tag styling,
 * download URLs, content length and MD5 string. Gson annotations map the shorter JSON keys onto
 * readable field names. Every field has a plain getter and setter, so the object can be filled by
 * Gson reflection or by hand. It is Serializable, so it can be passed or stored as a whole.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppDownloadInfo implements Serializable {

    private int appid;
    private String apptitle;
    private String appico;
    private String appsize;
    /**
     * Gson reads and writes this field under the key packname. The other annotated fields map the
     * same way: appcode, downurl, reurl, reurl2, content_length and md5v.
     */
    @SerializedName("packname")
    private String packageName;
    private String banben;
    /**
     * This field is boxed, so a response without appcode leaves it null rather than 0. Anything
     * unboxing getVersionCode must allow for that.
     */
    @SerializedName("appcode")
    private Integer versionCode;
    private String downnum;
    /**
     * This field is primitive, so a missing score reads as 0, the same as a real zero score.
     */
    private int score;
    private String tag;
    private String tag_desc;
    private String tag_color;
    private String dburl;
    @SerializedName("downurl")
    private String downloadUrl;
    /**
     * These are two more URL strings, read from reurl and reurl2. Nothing in this class picks
     * between them or checks them.
     */
    @SerializedName("reurl")
    private String downloadReUrl;
    @SerializedName("reurl2")
    private String downloadReUrl2;
    /**
     * A long holds values above Integer.MAX_VALUE. If the key is absent, the field stays 0.
     */
    @SerializedName("content_length")
    private long contentLength;
    /**
     * The digest string is stored exactly as received. This class never compares it with anything
     * or validates it.
     */
    @SerializedName("md5v")
    private String downloadMd5;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public String getTag_color() {
        return tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadReUrl() {
        return downloadReUrl;
    }

    public void setDownloadReUrl(String downloadReUrl) {
        this.downloadReUrl = downloadReUrl;
    }

    public String getDownloadReUrl2() {
        return downloadReUrl2;
    }

    public void setDownloadReUrl2(String downloadReUrl2) {
        this.downloadReUrl2 = downloadReUrl2;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getDownloadMd5() {
        return downloadMd5;
    }

    public void setDownloadMd5(String downloadMd5) {
        this.downloadMd5 = downloadMd5;
    }
}
