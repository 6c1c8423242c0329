/*
 * Download details for an app: three download URL strings from the keys firstDownload,
 * secondDownload and thirdDownload, a content length and an MD5 string. It is serializable, so it
 * can be passed on as a whole.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppDetailDownloadInfo implements Serializable{

    /**
     * The first URL comes from firstDownload, and the two fields below it take secondDownload and
     * thirdDownload.
     */
    @SerializedName(value = "firstDownload")
    private String downloadUrl;

    @SerializedName(value = "secondDownload")
    private String downloadReUrl;

    @SerializedName(value = "thirdDownload")
    private String downloadReUrl2;

    /**
     * A boxed Long that stays null when the key is missing; unboxing it into a long would then
     * throw a NullPointerException.
     */
    @SerializedName(value = "contentLength")
    private Long contentLength;

    /**
     * The MD5 is kept as the string the server sends; nothing here parses or checks it.
     */
    @SerializedName(value = "downloadMd5")
    private String downloadMd5;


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

    public Long getContentLength() {
        return contentLength;
    }

    public void setContentLength(Long appContentLength) {
        this.contentLength = appContentLength;
    }

    public String getDownloadMd5() {
        return downloadMd5;
    }

    public void setDownloadMd5(String downloadMd5) {
        this.downloadMd5 = downloadMd5;
    }

    /**
     * Prints all five fields, including each URL.
     */
    @Override
    public String toString() {
        return "AppDetailDownloadInfo{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", downloadReUrl='" + downloadReUrl + '\'' +
                ", downloadReUrl2='" + downloadReUrl2 + '\'' +
                ", contentLength=" + contentLength +
                ", downloadMd5='" + downloadMd5 + '\'' +
                '}';
    }
}
