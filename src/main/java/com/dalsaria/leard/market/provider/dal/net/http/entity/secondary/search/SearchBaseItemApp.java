/*
 * Holds one app row of search results, with JSON keys mapped to fields by Gson; packname and extra
 * land in packName and appExtra through @SerializedName, and the other keys match their field
 * names.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.google.gson.annotations.SerializedName;

/**
 * An app in search results: {id, name, icon, packname, code, version, score, downloads, remark,
 * appType, bottomType, jumpConfig, extra}.
 */
public class SearchBaseItemApp extends SearchFeedItem {
    private Integer id;
    private String name;
    private String icon;
    @SerializedName("packname")
    private String packName;
    /**
     * code is a primitive int, so when the JSON omits it the getter returns 0 rather than null.
     */
    private int code;
    private String version;
    /**
     * score is boxed, so getScore can return null and callers must check before unboxing it.
     */
    private Integer score;
    private String downloads;
    private String remark;
    private Integer appType;
    private Integer bottomType;
    private JumpConfig jumpConfig;
    @SerializedName("extra")
    private AppExtra appExtra;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackName() {
        return packName;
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

    public String getRemark() {
        return remark;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public AppExtra getAppExtra() {
        return appExtra;
    }
}
