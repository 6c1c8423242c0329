/*
 * Holds one app's evaluation data: an int score, a tag id and a boxed status. Three int constants
 * name status codes 0, 1 and 2. The getter turns a null status into a sentinel.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import java.io.Serializable;

public class AppDetailsEvaluateEntity implements Serializable {

    public static final int TYPE_SCORED = 0;
    public static final int TYPE_SCORE_SUCCESS = 1;
    public static final int TYPE_UNSCORE = 2;
    private int score;
    private String tagid;
    private Integer status;

    /**
     * A null status comes back as -2. That lies outside the three declared codes 0, 1 and 2, so
     * callers can tell a missing status from any real one.
     */
    public int getStatus() {
        return status == null ? -2 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * getPfen and setPfen read and write the score field, and toString prints that same field as
     * score.
     */
    public int getPfen() {
        return score;
    }

    public void setPfen(int score) {
        this.score = score;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    @Override
    public String toString() {
        return "AppDetailsEvaluateEntity{" +
                "score=" + score +
                ", tagid='" + tagid + '\'' +
                ", status=" + status +
                '}';
    }
}
