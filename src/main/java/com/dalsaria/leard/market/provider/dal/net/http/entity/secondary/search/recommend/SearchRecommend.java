/*
 * Holds a search recommendation result mapped by Gson: the JSON array "items" fills searchFeedList
 * with SearchFeed entries, and extra carries an AppExtraEntity.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索 推荐
 */

public class SearchRecommend implements Serializable {
    private AppExtraEntity extra  ;

    /**
     * Bound to the JSON key "items" rather than the field name, so the field can be renamed
     * without breaking parsing; it stays null when the key is absent.
     */
    @SerializedName(value = "items")
    List<SearchFeed> searchFeedList;
    public AppExtraEntity getExtra() {
        return extra;
    }

    public void setExtra(AppExtraEntity extra) {
        this.extra = extra;
    }


    public List<SearchFeed> getSearchFeedList() {
        return searchFeedList;
    }

    public void setSearchFeedList(List<SearchFeed> searchFeedList) {
        this.searchFeedList = searchFeedList;
    }
}
