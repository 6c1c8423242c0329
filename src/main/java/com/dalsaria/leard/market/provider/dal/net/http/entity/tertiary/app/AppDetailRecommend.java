/*
 * Recommended-app entry of an app detail feed, an AppDetailFeedItem subtype. It holds the app's
 * id, version, code, description, download count text, name, icon, package name, tag, score, a
 * JumpConfig and an AppExtra, each read from a short JSON key. Most getters return the stored
 * value as it is. getRecommendCode is the exception: it turns a missing code into 0, so callers
 * can compare it without a null check.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.google.gson.annotations.SerializedName;

/**
 * 推荐的应用
 * 继承 [AppDetailFeedItem ]类
 */

public class AppDetailRecommend extends AppDetailFeedItem {
    /**
     * The JSON id arrives as a boxed Long, null when absent.
     */
    @SerializedName(value = "id")
    private Long recommendId;


    @SerializedName(value = "version")
    private String recommendVersion;

    /**
     * Stored as a nullable Integer; the getter below hides the null.
     */
    @SerializedName(value = "code")
    private Integer recommendCode;

    /**
     * The JSON key desc fills commandDesc, which the getter also uses.
     */
    @SerializedName(value = "desc")
    private String commandDesc;

    /**
     * Kept as the display string sent for downnum, not as a number.
     */
    @SerializedName(value = "downnum")
    private String downnumStr;


    @SerializedName(value = "name")
    private String  recommendName;

    @SerializedName(value = "icon")
    private String  recommendIcon;

    /**
     * The JSON key packname fills recommendPackageName.
     */
    @SerializedName(value = "packname")
    private String  recommendPackageName;

    @SerializedName(value = "tag")
    private String  tag;

    /**
     * A nullable Integer with no default, unlike recommendCode.
     */
    @SerializedName(value = "score")
    private Integer  score;

    /**
     * JumpConfig and AppExtra are shared base entities read from the jumpConfig and extra keys.
     */
    @SerializedName(value = "jumpConfig")
    private JumpConfig jumpConfig;

    @SerializedName(value = "extra")
    private AppExtra appExtra;

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendVersion() {
        return recommendVersion;
    }

    public void setRecommendVersion(String recommendVersion) {
        this.recommendVersion = recommendVersion;
    }

    /**
     * A missing code becomes 0. For example, JSON without "code" yields 0 here, while a code of 12
     * yields 12.
     */
    public Integer getRecommendCode() {
        return recommendCode == null ? 0 : recommendCode;
    }

    /**
     * Setting null is allowed; the getter still reports 0 afterwards.
     */
    public void setRecommendCode(Integer recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendIcon() {
        return recommendIcon;
    }

    public void setRecommendIcon(String recommendIcon) {
        this.recommendIcon = recommendIcon;
    }

    public String getRecommendPackageName() {
        return recommendPackageName;
    }

    public void setRecommendPackageName(String recommendPackageName) {
        this.recommendPackageName = recommendPackageName;
    }

    public String getCommandDesc() {
        return commandDesc;
    }

    public void setCommandDesc(String commandDesc) {
        this.commandDesc = commandDesc;
    }

    public String getDownnumStr() {
        return downnumStr;
    }

    public void setDownnumStr(String downnumStr) {
        this.downnumStr = downnumStr;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * May return null when the key was absent, so unboxing it without a check would throw.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public AppExtra getAppExtra() {
        return appExtra;
    }

    public void setAppExtra(AppExtra appExtra) {
        this.appExtra = appExtra;
    }

    /**
     * Prints every field except appExtra.
     */
    @Override
    public String toString() {
        return "AppDetailRecommend{" +
                "recommendId=" + recommendId +
                ", recommendVersion='" + recommendVersion + '\'' +
                ", recommendCode=" + recommendCode +
                ", commandDesc='" + commandDesc + '\'' +
                ", downnumStr='" + downnumStr + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendIcon='" + recommendIcon + '\'' +
                ", recommendPackageName='" + recommendPackageName + '\'' +
                ", tag='" + tag + '\'' +
                ", score=" + score +
                ", jumpConfig=" + jumpConfig +
                '}';
    }
}
