/*
 * One section of an app detail page: an optional numeric type and the list of AppDetailFeedItem
 * entries that belong to that section.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppDetailFeed implements Serializable{

    private Integer type;

    /**
     * Expose here is the project's own annotation from its gson exclusion package, not Gson's, and
     * is set with deserialize = false.
     */
    @SerializedName(value = "items")
    @Expose(deserialize = false)
    private List<AppDetailFeedItem> itemList;


    /**
     * Returns the caller's default when type was absent. For example, getType(-1) on a section
     * without a type returns -1, which AppDetailItemType.convert maps to UNKNOWN.
     */
    public Integer getType(int defaultType) {
        return type == null ? defaultType : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<AppDetailFeedItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<AppDetailFeedItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        return "AppDetailFeed{" +
                "type=" + type +
                ", itemList=" + itemList +
                '}';
    }
}
