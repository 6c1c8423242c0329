package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.google.gson.annotations.SerializedName;

/**
 * Search feed item of type TITLE (100): {"title"}.
 */
public class SearchFeedTitle extends SearchFeedItem {
    @SerializedName("title")
    private String name;

    public String getName() {
        return name;
    }
}
