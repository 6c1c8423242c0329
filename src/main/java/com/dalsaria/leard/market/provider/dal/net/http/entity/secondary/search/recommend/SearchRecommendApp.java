/*
 * Gson-mapped block of recommended apps shown for a search: a title plus the JSON array "items"
 * read as SearchRecommendAppItem entries.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchRecommendApp implements Serializable {
    private String title;


    /**
     * The wire name is "items", not appItemList; an absent key leaves the list null, not empty.
     */
    @SerializedName(value = "items")
    private List<SearchRecommendAppItem> appItemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchRecommendAppItem> getAppItemList() {
        return appItemList;
    }

    public void setAppItemList(List<SearchRecommendAppItem> appItemList) {
        this.appItemList = appItemList;
    }

    @Override
    public String toString() {
        // The list part prints through each item's own toString, so its detail depends on
        // SearchRecommendAppItem.
        return "SearchRecommendApp{" +
                "title='" + title + '\'' +
                ", appItemList=" + appItemList +
                '}';
    }
}
