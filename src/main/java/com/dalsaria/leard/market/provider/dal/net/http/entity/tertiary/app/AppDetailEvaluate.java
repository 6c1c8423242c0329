/*
 * Summary rating block of an app detail feed. It holds a score, a comment count, a comment URL, a
 * cyappid string and the list entries read from commentList. It extends AppDetailEvaluateBase and
 * through it AppDetailFeedItem, so it can sit in a feed's item list.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 综合评论
 *
 */

public class AppDetailEvaluate extends AppDetailEvaluateBase {

    /**
     * A boxed Integer, null when score is absent, so unboxing it without a check would throw.
     */
    @SerializedName(value = "score")
    private Integer appScore;

    /**
     * The JSON key commentNum fills appPfNum as a boxed Long.
     */
    @SerializedName(value = "commentNum")
    private Long appPfNum;

    @SerializedName(value = "commentUrl")
    private String appPlUrl;

    @SerializedName(value = "cyappid")
    private String cyAppId;

    /**
     * The wire key is commentList, but the elements are read as AppDetailEvaluateLabel.
     */
    @SerializedName(value = "commentList")
    private List<AppDetailEvaluateLabel> labelList;

    public Integer getAppScore() {
        return appScore;
    }

    public void setAppScore(Integer appScore) {
        this.appScore = appScore;
    }

    public Long getAppPfNum() {
        return appPfNum;
    }

    public void setAppPfNum(Long appPfNum) {
        this.appPfNum = appPfNum;
    }

    public String getAppPlUrl() {
        return appPlUrl;
    }

    public void setAppPlUrl(String appPlUrl) {
        this.appPlUrl = appPlUrl;
    }

    public String getCyAppId() {
        return cyAppId;
    }

    public void setCyAppId(String cyAppId) {
        this.cyAppId = cyAppId;
    }

    public List<AppDetailEvaluateLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<AppDetailEvaluateLabel> labelList) {
        this.labelList = labelList;
    }

    /**
     * Prints the list through each label's own toString.
     */
    @Override
    public String toString() {
        return "AppDetailEvaluate{" +
                "appScore=" + appScore +
                ", appPfNum=" + appPfNum +
                ", appPlUrl='" + appPlUrl + '\'' +
                ", cyAppId='" + cyAppId + '\'' +
                ", labelList=" + labelList +
                '}';
    }
}
