/*
 * Carries the topic page answer: success is checked through the inherited code, and getData
 * returns the AppTopicRoot with the page's feed list.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.topic.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /v1/app/appsubject/: {code, message, data: AppTopicRoot}.
 */
public class AppTopicDetailResponse extends BaseHttpResponse {
    private AppTopicRoot data;

    public AppTopicRoot getData() {
        return data;
    }
}
