package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import java.io.Serializable;

/**
 * The "extra" of an app item: a corner tag and its colour.
 */
public class AppExtra implements Serializable {
    private String tag;
    private String tagColor;

    public String getTag() {
        return tag;
    }

    public String getTagColor() {
        return tagColor;
    }
}
