/*
 * An HTTP response whose data payload Gson parses into a SearchRecommend, added on top of
 * BaseHttpResponse.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend.SearchRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class SearchRecommendResponse extends BaseHttpResponse {

    /**
     * The JSON key data maps to this field. It stays null if the response has no data object.
     */
    @SerializedName(value = "data")
    private SearchRecommend searchRecommend;

    public SearchRecommend getSearchRecommend() {
        return searchRecommend;
    }

    public void setSearchRecommend(SearchRecommend searchRecommend) {
        this.searchRecommend = searchRecommend;
    }

    /**
     * Reports only searchRecommend. Inherited response fields are left out because super.toString
     * is not called.
     */
    @Override
    public String toString() {
        return "SearchRecommendResponse{" +
                "searchRecommend=" + searchRecommend +
                '}';
    }

}
