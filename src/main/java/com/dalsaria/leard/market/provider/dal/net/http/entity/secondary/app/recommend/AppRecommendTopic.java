/*
 * A topic card in a feed, read by Gson with id, title, summary, pic and jump target, and with JSON
 * key extra mapped to appExtra.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is already implemented through AppFeedItem. This class does not override
 * getVersionCode or getPackageName, so both return null for topics.
 */
public class AppRecommendTopic extends AppFeedItem implements Serializable {
    private Integer id;
    private String title;
    private String summary;
    private JumpConfig jumpConfig;
    private String pic;
    @SerializedName("extra") private AppExtra appExtra;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public AppExtra getAppExtra() {
        return appExtra;
    }

    public void setAppExtra(AppExtra appExtra) {
        this.appExtra = appExtra;
    }

    @Override
    public String toString() {
        // Leaves out pid, rid and vodid, which are inherited from AppFeedItem.
        return "AppRecommendTopic{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", jumpConfig=" + jumpConfig +
                ", pic='" + pic + '\'' +
                ", appExtra=" + appExtra +
                '}';
    }
}
