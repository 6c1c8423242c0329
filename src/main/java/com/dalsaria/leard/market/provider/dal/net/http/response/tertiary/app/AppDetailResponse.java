/*
 * Carries the app detail answer; getRoot returns the data body under another name than the field,
 * so callers reach it as the root.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /b1/app/getappdetail/: {code, message, data: AppDetailRoot}.
 */
public class AppDetailResponse extends BaseHttpResponse {
    private AppDetailRoot data;

    public AppDetailRoot getRoot() {
        return data;
    }
}
