/*
 * Base type of every feed item, carrying the pid, rid and vodid ids. getVodid turns a missing
 * vodid into 0, and the two app accessors return null unless a subclass overrides them.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import java.io.Serializable;

public class AppFeedItem implements Serializable {
    protected Integer pid;
    protected Integer rid;
    protected Integer vodid;

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getVodid() {
        return vodid == null ? 0 : vodid;
    }

    public void setVodid(Integer vodid) {
        this.vodid = vodid;
    }

    @Override
    public String toString() {
        return "AppFeedItem{" +
                "pid=" + pid +
                ", rid=" + rid +
                '}';
    }

    /**
     * Returns null here. AppBaseBanner and AppBaseRecommend override it and getPackageName, while
     * AppRecommendTopic does not, so callers must handle null.
     */
    public Integer getVersionCode() {
        return null;
    }

    public String getPackageName() {
        return null;
    }
}
