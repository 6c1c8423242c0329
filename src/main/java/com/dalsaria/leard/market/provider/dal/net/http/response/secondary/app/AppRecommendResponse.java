/*
 * An HTTP response whose data payload Gson parses into an AppRecommendRoot, on top of the
 * BaseHttpResponse fields.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.secondary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * No toString is overridden here, so printing uses whatever BaseHttpResponse or Object supplies.
 */
public class AppRecommendResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    private AppRecommendRoot appRecommendRoot;

    public AppRecommendRoot getAppRecommendRoot() {
        return appRecommendRoot;
    }

    public void setAppRecommendRoot(AppRecommendRoot appRecommendRoot) {
        this.appRecommendRoot = appRecommendRoot;
    }
}
