/*
 * Response extending BaseHttpResponse whose data holds an AppDetailEvaluateDetailsComb with the
 * comment details. It has a setter, so callers can also replace the payload after parsing.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 管理 查询评论
 */

public class AppDetailCommentsResponse extends BaseHttpResponse {
    private AppDetailEvaluateDetailsComb data;

    public AppDetailEvaluateDetailsComb getData() {
        return data;
    }

    public void setData(AppDetailEvaluateDetailsComb data) {
        this.data = data;
    }
}
