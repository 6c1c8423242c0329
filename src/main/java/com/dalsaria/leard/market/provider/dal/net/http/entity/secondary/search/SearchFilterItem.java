package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * One result filter tab (JSON key "11" of the search root): {id, name, num, selected (1 = on)}.
 */
public class SearchFilterItem implements Serializable {
    private String id;
    private String name;
    private Integer num;
    private int selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public int getSelected() {
        return selected;
    }
}
