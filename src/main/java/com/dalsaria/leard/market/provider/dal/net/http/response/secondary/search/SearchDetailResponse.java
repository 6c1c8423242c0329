/*
 * An HTTP response whose data payload Gson parses into a SearchRoot, alongside the
 * BaseHttpResponse fields.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class SearchDetailResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    private SearchRoot searchRoot;

    public SearchRoot getSearchRoot() {
        return searchRoot;
    }

    public void setSearchRoot(SearchRoot searchRoot) {
        this.searchRoot = searchRoot;
    }

    /**
     * Shows only searchRoot. Anything held by BaseHttpResponse is left out, since super.toString
     * is not called.
     */
    @Override
    public String toString() {
        return "SearchDetailResponse{" +
                "searchRoot=" + searchRoot +
                '}';
    }
}
