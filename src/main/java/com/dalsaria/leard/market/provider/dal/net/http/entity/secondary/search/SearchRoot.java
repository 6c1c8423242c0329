/*
 * Top-level search response holding a list of SearchFeed sections, a filter list and paging
 * counts. The count getters return 0 when their field is null, so callers can unbox the results
 * without a null check.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * use: SearchRoot
 */
public class SearchRoot implements Serializable {

    @SerializedName("list")
    List<SearchFeed> searchFeedList;
    /**
     * Gson fills this list from the JSON key "11"; both lists are package-private and their
     * getters return them as stored, possibly null.
     */
    @SerializedName("11")
    List<SearchFilterItem> filter;
    //总共数据
    private Integer total;
    //当前页数
    private Integer page;
    //总页数
    private Integer totalPage;

    /**
     * The return type stays Integer but is never null; an absent total reads as 0, and getPage and
     * getTotalPage follow the same rule.
     */
    public Integer getTotal() {
        return total == null ? 0 : total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPage() {
        return page == null ? 0 : page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotalPage() {
        return totalPage == null ? 0 : totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<SearchFeed> getSearchFeedList() {
        return searchFeedList;
    }

    public void setSearchFeedList(List<SearchFeed> searchFeedList) {
        this.searchFeedList = searchFeedList;
    }

    public List<SearchFilterItem> getFilter() {
        return filter;
    }

    public void setFilter(List<SearchFilterItem> filter) {
        this.filter = filter;
    }

    /**
     * Shows only the feed list, leaving out total, page, totalPage and filter.
     */
    @Override
    public String toString() {
        return "SearchRoot{" +
                "searchFeedList=" + searchFeedList +
                '}';
    }
}
