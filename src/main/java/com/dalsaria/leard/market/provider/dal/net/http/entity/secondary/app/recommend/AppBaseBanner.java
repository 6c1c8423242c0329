/*
 * Common fields of the banner feed items, mapped by Gson from JSON keys such as pic, title, code
 * and packname. The subclasses AppBannerOne through AppBannerFourTitle add no state; they only
 * re-expose imgUrl, extra and name through their layout interfaces. AppFeedItem's getVersionCode
 * and getPackageName return null, and this class overrides both with its own fields, so a banner
 * that carries app data reports that package and version.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.google.gson.annotations.SerializedName;

public class AppBaseBanner extends AppFeedItem {
    /**
     * Filled from JSON key pic; the banner subclasses return it as getBannerUrl.
     */
    @SerializedName("pic") protected String imgUrl;
    protected JumpConfig jumpConfig;

    protected Integer id;
    /**
     * Filled from JSON key title; AppBannerFourTitle returns it as getTitle.
     */
    @SerializedName("title") protected String name;
    protected Integer topicsType;
    /**
     * Filled from JSON key code. Unlike AppBaseRecommend, there is no second source and no
     * default.
     */
    @SerializedName("code") protected Integer versionCode;
    @SerializedName("packname") protected String packageName;

    protected LabelInfoExtra extra;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTopicsType() {
        return topicsType;
    }

    public void setTopicsType(Integer topicsType) {
        this.topicsType = topicsType;
    }

    @Override
    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public LabelInfoExtra getExtra() {
        return extra;
    }

    public void setExtra(LabelInfoExtra extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Includes pid and rid inherited from AppFeedItem, but not vodid.
        return "AppBaseBanner{" +
                "imgUrl='" + imgUrl + '\'' +
                ", jumpConfig=" + jumpConfig +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", topicsType=" + topicsType +
                ", versionCode=" + versionCode +
                ", packageName='" + packageName + '\'' +
                ", extra=" + extra +
                ", pid=" + pid +
                ", rid=" + rid +
                '}';
    }
}
