/*
 * Builds a new TopicViewHolder on each call to a, giving each holder the shared
 * AppRecommendAdapter and key condition passed to the constructor.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class TopicAdapter extends d {
    private AppRecommendAdapter recommendAdapter;

    private KeyCondition decorator;

    public TopicAdapter(KeyCondition decorator, Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
        this.decorator = decorator;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // TopicViewHolder takes the decorator last, while BannerThreeViewHolder takes it first, so
        // the argument order here differs from the banner adapter.
        return new TopicViewHolder(parent, recommendAdapter, decorator);
    }
}
