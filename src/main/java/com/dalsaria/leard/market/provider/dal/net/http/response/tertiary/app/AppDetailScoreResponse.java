/*
 * Carries the review answer, whose body sits under info rather than data; the status key of that
 * answer has no field here, so its value is not kept.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailsEvaluateEntity;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /v1/app/appreview: {code, message, status, info: AppDetailsEvaluateEntity}.
 */
public class AppDetailScoreResponse extends BaseHttpResponse {
    private AppDetailsEvaluateEntity info;

    public AppDetailsEvaluateEntity getInfo() {
        return info;
    }
}
