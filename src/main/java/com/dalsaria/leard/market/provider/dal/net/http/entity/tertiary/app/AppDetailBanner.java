/*
 * Banner entry of an app detail feed, an AppDetailFeedItem subtype that holds a full-size image
 * string and a thumbnail image string.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

/**
 * 应用详情 轮播图
 * 继承 [AppDetailFeedItem ]类
 */
public class AppDetailBanner extends AppDetailFeedItem {
    /**
     * The JSON key bigPic fills appScanImg and smallPic fills appScanImgThumb, so the field names
     * differ from the wire names.
     */
    @SerializedName(value = "bigPic")
    private String appScanImg;

    @SerializedName(value = "smallPic")
    private String appScanImgThumb;

    public String getAppScanImg() {
        return appScanImg;
    }

    public void setAppScanImg(String appScanImg) {
        this.appScanImg = appScanImg;
    }

    public String getAppScanImgThumb() {
        return appScanImgThumb;
    }

    public void setAppScanImgThumb(String appScanImgThumb) {
        this.appScanImgThumb = appScanImgThumb;
    }

    /**
     * Covers both image fields; this class adds no other state.
     */
    @Override
    public String toString() {
        return "AppDetailBanner{" +
                "appScanImg='" + appScanImg + '\'' +
                ", appScanImgThumb='" + appScanImgThumb + '\'' +
                '}';
    }
}
