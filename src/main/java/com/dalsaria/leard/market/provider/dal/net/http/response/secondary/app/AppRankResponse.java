/*
 * An HTTP response type that adds to BaseHttpResponse the payload under the JSON key data, parsed
 * as an AppRankRoot.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.secondary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class AppRankResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    private AppRankRoot appRankRoot;

    public AppRankRoot getAppRankRoot() {
        return appRankRoot;
    }

    public void setAppRankRoot(AppRankRoot appRankRoot) {
        this.appRankRoot = appRankRoot;
    }

    /**
     * Prints only appRankRoot. No state from BaseHttpResponse appears, because super.toString is
     * not called.
     */
    @Override
    public String toString() {
        return "AppRankResponse{" +
                "appRankRoot=" + appRankRoot +
                '}';
    }
}
