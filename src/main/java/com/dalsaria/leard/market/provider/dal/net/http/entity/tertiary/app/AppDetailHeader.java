/*
 * Header entry of an app detail feed, an AppDetailFeedItem subtype. It holds the icon, name,
 * subtitle, size, download count, last update and author as strings, plus official and safety
 * flags, a score and a tag type. The flags come in as nullable integers and are read back only as
 * booleans through isOfficial and isSecurity.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

public class AppDetailHeader extends AppDetailFeedItem {
    /**
     * Each field maps from a short JSON key, such as icon to appIcon and name to appName; the
     * getters use the field names.
     */
    @SerializedName(value = "icon")
    private String appIcon;
    @SerializedName(value = "name")
    private String appName;
    @SerializedName(value = "subTitle")
    private String appSubTitle;

    @SerializedName(value = "size")
    private String appSize;

    /**
     * Download count and size stay strings as sent, so no number parsing happens here.
     */
    @SerializedName(value = "downloads")
    private String appDownNum;

    @SerializedName(value = "lastUpdate")
    private String appLastUpdate;

    @SerializedName(value = "author")
    private String appAuthor;

    /**
     * Kept as a nullable Integer; only the value 1 counts as official.
     */
    @SerializedName(value = "official")
    private Integer official;

    @SerializedName(value = "safety")
    private Integer safety ;

    /**
     * score and tagType have no SerializedName, so they bind under their own field names.
     */
    private Integer score ;

    private String tagType ;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSubTitle() {
        return appSubTitle;
    }

    public void setAppSubTitle(String appSubTitle) {
        this.appSubTitle = appSubTitle;
    }

    /**
     * True only for exactly 1; null, 0 or any other value gives false. The null check must come
     * first, because == unboxes official.
     */
    public boolean isOfficial() {
        return official != null && official == 1;
    }
    /**
     * Reads safety under the same rule as isOfficial, so only the value 1 returns true.
     */
    public boolean isSecurity() {
        return safety != null && safety == 1;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppDownNum() {
        return appDownNum;
    }

    public void setAppDownNum(String appDownNum) {
        this.appDownNum = appDownNum;
    }

    public String getAppLastUpdate() {
        return appLastUpdate;
    }

    public void setAppLastUpdate(String appLastUpdate) {
        this.appLastUpdate = appLastUpdate;
    }

    public String getAppAuthor() {
        return appAuthor;
    }

    public void setAppAuthor(String appAuthor) {
        this.appAuthor = appAuthor;
    }


    /**
     * There is no getter for official, so callers read it only through isOfficial.
     */
    public void setOfficial(Integer official) {
        this.official = official;
    }



    /**
     * Likewise, safety can be read back only through isSecurity.
     */
    public void setSafety(Integer safety) {
        this.safety = safety;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Leaves out official, safety, score and tagType.
     */
    @Override
    public String toString() {
        return "AppDetailHeader{" +
                "appIcon='" + appIcon + '\'' +
                ", appName='" + appName + '\'' +
                ", appSubTitle='" + appSubTitle + '\'' +
                ", appSize='" + appSize + '\'' +
                ", appDownNum='" + appDownNum + '\'' +
                ", appLastUpdate='" + appLastUpdate + '\'' +
                ", appAuthor='" + appAuthor + '\'' +
                '}';
    }
}
