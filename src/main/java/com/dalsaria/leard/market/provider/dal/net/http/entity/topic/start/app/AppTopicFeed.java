/*
 * A feed of topic entries plus an optional numeric type, serialised with Gson. The type may be
 * absent, so the class offers both a nullable getter and a getter with a fallback.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppTopicFeed implements Serializable {

    @SerializedName(value = "items")
    @Expose(deserialize = false)
    private List<AppTopicFeedItem> topicFeedItems;
    private Integer type;

    public List<AppTopicFeedItem> getTopicFeedItems() {
        return topicFeedItems;
    }

    public void setTopicFeedItems(List<AppTopicFeedItem> topicFeedItems) {
        this.topicFeedItems = topicFeedItems;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Supplies a fallback when the feed carried no type. For example, getType(0) on a null type
     * returns 0, while getType() returns null.
     */
    public int getType(int defaultType) {
        return type != null ? type : defaultType;
    }


    @Override
    public String toString() {
        return "AppTopicFeed{" +
                "topicFeedItems=" + topicFeedItems +
                ", type=" + type +
                '}';
    }
}
