/*
 * Serializable holder for a list of AppFilter entries, which Gson fills from the JSON key "filter"
 * rather than the field name; the accessors read and replace that list.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.vm;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.filter.AppFilter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppFilterTest implements Serializable {
    @SerializedName("filter")
    private List<AppFilter> filters;

    public List<AppFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<AppFilter> filters) {
        this.filters = filters;
    }
}
