/*
 * Carries the download info answer; getData returns the AppDownloadRoot wrapper, and the app's
 * download details are reached one level further in.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDownloadRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /v1/core/downapp: {code, message, data: {app: AppDownloadInfo}}.
 */
public class AppDownloadInfoResponse extends BaseHttpResponse {
    private AppDownloadRoot data;

    public AppDownloadRoot getData() {
        return data;
    }
}
