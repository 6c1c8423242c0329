/*
 * Gson-mapped block of recommended videos for a search: a title plus the JSON array "items" read
 * as SearchRecommendVideoItem entries.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchRecommendVideo implements Serializable {

    /**
     * Has a getter but no setter, so only reflective deserialization fills it.
     */
    private String title;

    /**
     * The wire name is "items"; an absent key leaves the list null.
     */
    @SerializedName(value = "items")
    private List<SearchRecommendVideoItem> videoItemList;

    public List<SearchRecommendVideoItem> getVideoItemList() {
        return videoItemList;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoItemList(List<SearchRecommendVideoItem> videoItemList) {
        this.videoItemList = videoItemList;
    }

    @Override
    public String toString() {
        return "SearchRecommendVideo{" +
                "title='" + title + '\'' +
                ", videoItemList=" + videoItemList +
                '}';
    }
}
