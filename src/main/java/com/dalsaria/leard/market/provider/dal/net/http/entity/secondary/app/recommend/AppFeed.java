/*
 * One row of a feed page: its list of items plus row-level type, ids, height and an initial size.
 * type is read only through getType with a caller fallback, and vodid through a getter that turns
 * null into 0.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppFeed implements Serializable {
    /**
     * Typed with the base AppFeedItem, so the list can hold banner, recommend and topic items side
     * by side; the project's own Expose annotation marks it with deserialize = false.
     */
    @Expose(deserialize = false)
    @SerializedName("items") private List<AppFeedItem> feedItemList;
    private              Integer           type;
    private              Integer           vodid;
    private              Integer           rid;
    private              Integer           pid;
    private              Integer           height;
    /**
     * A primitive int, so it is 0 until set.
     */
    private              int               initSize;

    public List<AppFeedItem> getFeedItemList() {
        return feedItemList;
    }

    public void setFeedItemList(List<AppFeedItem> feedItemList) {
        this.feedItemList = feedItemList;
    }

    /**
     * The only accessor for type. A missing type returns the caller's value; for example, passing
     * -1 gives -1, which AppFeedItemType.convert maps to UNKNOWN.
     */
    public Integer getType(int _default) {
        return type != null ? type : _default;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getVodid() {
        // A missing vodid reads as 0.
        return vodid == null ? 0 : vodid;
    }

    public void setVodid(Integer vodid) {
        this.vodid = vodid;
    }

    public int getInitSize() {
        return initSize;
    }

    public void setInitSize(int initSize) {
        this.initSize = initSize;
    }

    @Override
    public String toString() {
        // Leaves out vodid, height and initSize.
        return "AppFeed{" +
                "feedItemList=" + feedItemList +
                ", type=" + type +
                ", rid=" + rid +
                ", pid=" + pid +
                '}';
    }
}
