/*
 * Root of an app ranking page response as Gson reads it. The JSON keys filter, sidebar and list
 * fill the rank type tabs, the left menu and the feed rows, and title and the paging numbers sit
 * alongside them. The paging fields are boxed Integers, so they are null when the JSON lacks them.
 * The int overloads let callers give a fallback instead of unboxing null.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.menu.AppLeftMenu;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppRankRoot implements Serializable {
    private String                        title;
    /**
     * JSON key filter here holds AppRankType entries, whereas in AppRecommendRoot the same key
     * holds AppFilter entries.
     */
    @SerializedName("filter") private List<AppRankType> rankTypeList;
    @SerializedName("sidebar") private List<AppLeftMenu> menuList;
    /**
     * Each AppFeed is one row of the page, holding its own item list.
     */
    @SerializedName("list") private List<AppFeed>        appFeedList;
    private           Integer               totalPage;
    private           Integer               nowPage;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AppRankType> getRankTypeList() {
        return rankTypeList;
    }

    public void setRankTypeList(List<AppRankType> rankTypeList) {
        this.rankTypeList = rankTypeList;
    }

    public List<AppLeftMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<AppLeftMenu> menuList) {
        this.menuList = menuList;
    }

    public List<AppFeed> getAppFeedList() {
        return appFeedList;
    }

    public void setAppFeedList(List<AppFeed> appFeedList) {
        this.appFeedList = appFeedList;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    /**
     * Unboxing a null totalPage would throw NullPointerException; for example, getTotalPage(1)
     * gives 1 when the response had no totalPage.
     */
    public int getTotalPage(int _default) {
        return totalPage != null ? totalPage : _default;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getNowPage() {
        return nowPage;
    }

    /**
     * Same fallback rule as getTotalPage(int): nowPage null with getNowPage(1) gives 1, and
     * nowPage 3 gives 3.
     */
    public int getNowPage(int _default) {
        return nowPage != null ? nowPage : _default;
    }

    public void setNowPage(Integer nowPage) {
        this.nowPage = nowPage;
    }

    @Override
    public String toString() {
        return "AppRankRoot{" +
                "title='" + title + '\'' +
                ", rankTypeList=" + rankTypeList +
                ", menuList=" + menuList +
                ", appFeedList=" + appFeedList +
                ", totalPage=" + totalPage +
                ", nowPage=" + nowPage +
                '}';
    }
}
