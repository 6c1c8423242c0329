/*
 * Row model linking an app id to an impression id, with two counters. Every field is a boxed type,
 * so any value may be null. The three counter-style getters turn null into 0, while getIndex and
 * getAppid can return null.
 */
package com.dalsaria.leard.market.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

@c
public class ImpressionApp implements Serializable {

    /**
     * index is the only field with b, c and f set, and neither constructor assigns it.
     */
    @a_2(b = true, c = true, f = true)
    Integer index;

    /**
     * ImpressionAppDao.findByAppId filters on this same literal, "appid".
     */
    @a_2(a = "appid")
    Integer appid;

    @a_2(a = "impression_id")
    Integer impressionId;

    @a_2(a = "impression_count")
    Integer impressionCount;    //感想的条数

    @a_2(a = "participation_count")
    Long participationCount;  //参与感想的次数

    public ImpressionApp() {
    }

    /**
     * Leaves index null.
     */
    public ImpressionApp(Integer appid, Integer impressionId, Integer impressionCount, Long participationCount) {
        this.appid = appid;
        this.impressionId = impressionId;
        this.impressionCount = impressionCount;
        this.participationCount = participationCount;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public int getImpressionId() {
        // A row read with no impression_id yields 0 here, so callers cannot tell a stored 0 from a
        // missing value.
        return impressionId == null ? 0 : impressionId;
    }

    public void setImpressionId(Integer impressionId) {
        this.impressionId = impressionId;
    }

    public int getImpressionCount() {
        return impressionCount == null ? 0 : impressionCount;
    }

    public void setImpressionCount(Integer impressionCount) {
        this.impressionCount = impressionCount;
    }

    public long getParticipationCount() {
        // The int literal 0 widens to long, so a null count also reads as 0.
        return participationCount == null ? 0 : participationCount;
    }

    public void setParticipationCount(Long participationCount) {
        this.participationCount = participationCount;
    }
}
