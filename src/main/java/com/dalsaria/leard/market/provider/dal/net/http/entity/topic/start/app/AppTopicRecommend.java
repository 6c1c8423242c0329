/*
 * Carries one recommended app of a topic page as read from the JSON answer; the class has getters
 * only, so each field keeps its default (null, or 0 for code) when its key is missing.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.google.gson.annotations.SerializedName;

/**
 * Topic item of type RECOMMEND (103), an app: {id, name, icon, packname, code, score, downloads,
 * extra, jumpConfig}.
 */
public class AppTopicRecommend extends AppTopicFeedItem {
    private String name;
    private String icon;
    private String packname;
    private int code;
    /**
     * Boxed so that an absent score reads as null, which callers can tell apart from a real score
     * of 0.
     */
    private Integer score;
    private String downloads;
    @SerializedName("extra")
    private AppExtra appExtra;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackname() {
        return packname;
    }

    public int getCode() {
        return code;
    }

    public Integer getScore() {
        return score;
    }

    public String getDownloads() {
        return downloads;
    }

    public AppExtra getAppExtra() {
        return appExtra;
    }
}
