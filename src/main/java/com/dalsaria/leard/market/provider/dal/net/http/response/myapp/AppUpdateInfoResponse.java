/*
 * Carries the update check answer: the envelope's code and message come from BaseHttpResponse, and
 * the list of update entries is null when data is absent.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.myapp;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * Answer of /v1/nav/checkupdate: {code, message, data: [AppUpdateInfo]}.
 */
public class AppUpdateInfoResponse extends BaseHttpResponse {
    private List<AppUpdateInfo> data;

    public List<AppUpdateInfo> getData() {
        return data;
    }
}
