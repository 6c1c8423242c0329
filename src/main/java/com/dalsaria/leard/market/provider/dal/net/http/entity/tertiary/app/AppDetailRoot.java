/*
 * Top-level app detail payload. The key appInfo fills an AppDetailBaseInfo, download fills an
 * AppDetailDownloadInfo, and list fills the page sections as AppDetailFeed objects, each with a
 * type and its entries.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppDetailRoot implements Serializable {

    /**
     * Each of the three fields is null when its key is absent, and none has a default.
     */
    @SerializedName(value = "appInfo")
    private AppDetailBaseInfo appDetailBaseInfo ;


    @SerializedName(value = "download")
    private AppDetailDownloadInfo appDetailDownloadInfo ;


    /**
     * The sections stay in the order of the JSON array "list".
     */
    @SerializedName(value = "list")
    private List<AppDetailFeed> detailFeedList ;

    public AppDetailBaseInfo getAppDetailBaseInfo() {
        return appDetailBaseInfo;
    }

    public void setAppDetailBaseInfo(AppDetailBaseInfo appDetailBaseInfo) {
        this.appDetailBaseInfo = appDetailBaseInfo;
    }

    public AppDetailDownloadInfo getAppDetailDownloadInfo() {
        return appDetailDownloadInfo;
    }

    public void setAppDetailDownloadInfo(AppDetailDownloadInfo appDetailDownloadInfo) {
        this.appDetailDownloadInfo = appDetailDownloadInfo;
    }

    public List<AppDetailFeed> getDetailFeedList() {
        return detailFeedList;
    }

    public void setDetailFeedList(List<AppDetailFeed> detailFeedList) {
        this.detailFeedList = detailFeedList;
    }

    /**
     * Nests the toString of each part, so a full dump includes the download URLs and every
     * section's entries.
     */
    @Override
    public String toString() {
        return "AppDetailRoot{" +
                "appDetailBaseInfo=" + appDetailBaseInfo +
                ", appDetailDownloadInfo=" + appDetailDownloadInfo +
                ", detailFeedList=" + detailFeedList +
                '}';
    }
}
