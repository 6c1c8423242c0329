/*
 * Root of an app recommend page response as Gson reads it. The list key gives the feed rows,
 * filterRank and filter give two separate filter lists, and sidebar gives the left menu. title,
 * bg, totalnum and the paging numbers describe the page itself. The paging fields are boxed, so
 * they are null when absent, and the int overloads supply a caller fallback instead.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.filter.AppFilter;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.menu.AppLeftMenu;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * App推荐页-根数据，返回首页的所有数据
 */
public class AppRecommendRoot implements Serializable {
    /**
     * Each AppFeed is one row whose items are AppFeedItem objects.
     */
    @SerializedName("list")                    private List<AppFeed>  feedList;
    /**
     * JSON key filterRank holds rank types, while key filter on the next line holds AppFilter
     * entries.
     */
    @SerializedName("filterRank")              private List<AppRankType>  rankTypeList;
    @SerializedName("filter")              private List<AppFilter>  filterList;
    @SerializedName("title")                   private String         rootTitle;
    /**
     * A primitive int, so it reads as 0 when the JSON lacks it, and getTotalnum never returns
     * null.
     */
    private int    totalnum;
    @SerializedName("sidebar")                 private List<AppLeftMenu>  menuList;
    private          Integer           totalPage;
    private          Integer           nowPage;
    @SerializedName("bg")         private String    bgUrl;

    public List<AppFeed> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<AppFeed> feedList) {
        this.feedList = feedList;
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

    public Integer getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(Integer totalnum) {
        // Unboxes its argument, so passing null throws NullPointerException.
        this.totalnum = totalnum;
    }

    public List<AppLeftMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<AppLeftMenu> menuList) {
        this.menuList = menuList;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage(int _default) {
        // For example, getTotalPage(1) gives 1 when totalPage is null, and 4 when it is 4.
        return totalPage != null ? totalPage : _default;
    }

    public Integer getNowPage() {
        return nowPage;
    }

    public void setNowPage(Integer nowPage) {
        this.nowPage = nowPage;
    }

    public int getNowPage(int _default) {
        // Same rule for the current page: getNowPage(1) gives 1 when nowPage is null.
        return nowPage != null ? nowPage : _default;
    }

    public List<AppRankType> getRankTypeList() {
        return rankTypeList;
    }

    public void setRankTypeList(List<AppRankType> rankTypeList) {
        this.rankTypeList = rankTypeList;
    }

    public List<AppFilter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<AppFilter> filterList) {
        this.filterList = filterList;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    @Override
    public String toString() {
        return "AppRecommendRoot{" +
                "feedList=" + feedList +
                ", rankTypeList=" + rankTypeList +
                ", filterList=" + filterList +
                ", rootTitle='" + rootTitle + '\'' +
                ", totalnum=" + totalnum +
                ", menuList=" + menuList +
                ", totalPage=" + totalPage +
                ", nowPage=" + nowPage +
                ", bgUrl='" + bgUrl + '\'' +
                '}';
    }
}
