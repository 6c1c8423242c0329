package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.filter;

import java.io.Serializable;
import java.util.List;

/**
 * One filter row of a category page: {"name": ..., "items": [choice, ...]}.
 */
public class AppFilter implements Serializable {
    private String name;
    private List<String> items;

    public List<String> getFilterItemList() {
        return items;
    }
}
