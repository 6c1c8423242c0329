/*
 * Carries one impression label from the app detail answer; tagNum is the one field with a setter,
 * so its count can change after parsing.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import java.io.Serializable;

/**
 * An impression label users can vote for: {tagId, tagName, tagNum}.
 */
public class AppDetailEvaluateLabel implements Serializable {
    private Integer tagId;
    private String tagName;
    /**
     * tagNum is a primitive, so a label sent without a count holds 0.
     */
    private int tagNum;

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagNum() {
        return tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }
}
