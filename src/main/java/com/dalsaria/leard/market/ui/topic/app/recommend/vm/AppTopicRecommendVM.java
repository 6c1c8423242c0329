/*
 * Wraps an AppTopicRecommend model in the shared VM base. The recommend holder builds one on each
 * tap and passes it to its click listener.
 */
package com.dalsaria.leard.market.ui.topic.app.recommend.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;

public class AppTopicRecommendVM extends VM<AppTopicRecommend> {
    public AppTopicRecommendVM(@NonNull AppTopicRecommend model) {
        super(model);
    }
}
