/*
 * Shared fields for app recommendation items, read by Gson from JSON keys such as name, version,
 * bg, remark, packname, downloads and extra. AppRecommendThree and AppRecommendSix add nothing of
 * their own, and AppRankSix extends AppRecommendSix, so all of these app cards carry exactly this
 * data. getVersionCode merges two possible sources of the version number into one non-null value.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.google.gson.annotations.SerializedName;

/**
 * <p>描述：App推荐页，基础recommend数据信息</p>
 */
public class AppBaseRecommend extends AppFeedItem {
    @SerializedName("name") protected String appName;
    @SerializedName("version") protected String versionName;
    @SerializedName("bg") protected String backImgUrl;

    protected String icon;
    protected Integer id;
    protected Integer score;
    /**
     * Filled from JSON key code. When present it takes precedence over versionCode in
     * getVersionCode, and no setter writes it.
     */
    protected Integer code;
    /**
     * Read from a JSON key of the same name. It is used only when code is null.
     */
    protected Integer versionCode;
    @SerializedName("remark") protected String des;
    @SerializedName("packname") protected String packageName;

    protected JumpConfig jumpConfig;
    /**
     * Kept as the text from JSON key downloads; it is not parsed into a number.
     */
    @SerializedName("downloads") protected String downloadsNum;
    @SerializedName("extra") private AppExtra appExtra;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * Returns the fallback when the score is absent; for example, getScore(0) gives 0 for a
     * missing score and 8 for a score of 8.
     */
    public Integer getScore(int _default) {
        return score != null ? score : _default;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    @Override
    public Integer getVersionCode() {
        // code wins, and versionCode is the fallback, with 0 when both are null. For example,
        // code=5 and versionCode=3 give 5; code=null and versionCode=3 give 3; both null give 0.
        return code != null ? code : (versionCode == null ? 0 : versionCode);
    }

    /**
     * Writes only versionCode, so while code is non-null the value set here is not what
     * getVersionCode returns.
     */
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadsNum() {
        return downloadsNum;
    }

    public void setDownloadsNum(String downloadsNum) {
        this.downloadsNum = downloadsNum;
    }

    public AppExtra getAppExtra() {
        return appExtra;
    }

    public void setAppExtra(AppExtra appExtra) {
        this.appExtra = appExtra;
    }

    @Override
    public String toString() {
        // Prints the raw versionCode field, not the merged getVersionCode value, and leaves out
        // code, downloadsNum and appExtra.
        return "AppBaseRecommend{" +
                "appName='" + appName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", backImgUrl='" + backImgUrl + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", score=" + score +
                ", versionCode=" + versionCode +
                ", des='" + des + '\'' +
                ", packageName='" + packageName + '\'' +
                ", jumpConfig=" + jumpConfig +
                '}';
    }
}
