/*
 * Groups the items of one search result section together with an optional type code.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * SearchFeed
 */
public class SearchFeed implements Serializable {
    /**
     * The JSON key "items" maps onto this list, which is declared to hold SearchFeedItem
     * instances.
     */
    @SerializedName("items")
    @Expose(deserialize = false)
    private List<SearchFeedItem> feedItemList;
    private Integer type;

    public List<SearchFeedItem> getFeedItemList() {
        return feedItemList;
    }

    public void setFeedItemList(List<SearchFeedItem> feedItemList) {
        this.feedItemList = feedItemList;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns type, or defaultValue when type is null; for example, with no type set, getType(-1)
     * returns -1.
     */
    public int getType(int defaultValue) {
        return type != null ? type : defaultValue;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SearchFeed{" +
                "feedItemList=" + feedItemList +
                ", type=" + type +
                '}';
    }
}
