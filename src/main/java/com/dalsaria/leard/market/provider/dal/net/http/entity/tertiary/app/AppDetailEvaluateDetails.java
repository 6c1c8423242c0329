package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.dalsaria.leard.market.provider.bll.interactor.comb.evaluate.EvaluateComb;

/**
 * One user comment: {username, userImg, evaluateContent, create_time}; evaluateDate is formatted
 * from create_time by the interactor.
 */
public class AppDetailEvaluateDetails extends EvaluateComb {
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }
}
