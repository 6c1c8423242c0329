/*
 * Serializable holder of drm, score, tag, tagColor and tagType. It has plain accessors, plus
 * defaulting getters for drm, tag and score.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import com.dalsaria.leard.market.provider.dal.channel.StringUtils;

import java.io.Serializable;

/**
 * 首页轮播条标签的额外信息
 */
public class LabelInfoExtra implements Serializable {

    private String drm;

    private Double score;

    private String tag;

    private String tagColor;
    
    private Integer tagType;

    public String getDrm() {
        return drm;
    }

    /**
     * Returns defaultStr whenever StringUtils.isEmpty reports drm as empty; otherwise it returns
     * drm itself.
     */
    public String getDrm(String defaultStr) {
        return StringUtils.isEmpty(drm) ? defaultStr : drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public Double getScore() {
        return score;
    }

    /**
     * Unboxes score safely: a null score yields defaultDouble, so getScore(0.0) returns 0.0
     * instead of throwing during unboxing.
     */
    public double getScore(double defaultDouble) {
        return score == null ? defaultDouble : score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Same defaulting rule as getDrm(String), applied to tag.
     */
    public String getTag(String defaultStr) {
        return StringUtils.isEmpty(tag) ? defaultStr : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public Integer getTagType() {
        return tagType;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    /**
     * tagType is left out of this string, so two objects differing only in tagType print the same.
     */
    @Override
    public String toString() {
        return "LabelInfoExtra{" +
                "drm='" + drm + '\'' +
                ", score=" + score +
                ", tag='" + tag + '\'' +
                ", tagColor='" + tagColor + '\'' +
                '}';
    }
}
