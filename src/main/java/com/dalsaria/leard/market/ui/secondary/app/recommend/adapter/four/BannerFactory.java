/*
 * Factory for banner rows that hands each new BannerViewHolder the same key condition and
 * AppRecommendAdapter, so every row shares one key-handling rule and one data source.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerFactory extends d {

    private KeyCondition listener;
    private AppRecommendAdapter recommendAdapter;

    public BannerFactory(KeyCondition listener, Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
        this.listener = listener;
    }

    /**
     * A new holder is built per call; the listener ends up in that holder's ConditionalKeyHandler.
     */
    @Override
    public c_2 a(ViewGroup parent) {
        return new BannerViewHolder(listener, parent, recommendAdapter);
    }

}
