package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.filter;

import java.io.Serializable;
import java.util.List;

/**
 * One filter row of a category page: {"name": key of the chosen option, "title": label shown, "items": [choice, ...]}.
 */
public class AppFilter implements Serializable {
    private String name;
    private String title;
    private List<String> items;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getFilterItemList() {
        return items;
    }
}
