/*
 * Builds a new BannerThreeViewHolder on each call to a, handing every holder the same key
 * condition and the same AppRecommendAdapter given to the constructor, so all banner rows read
 * their data from one shared row list.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerThreeAdapter extends d {

    private AppRecommendAdapter recommendAdapter;
    private KeyCondition decorator;

    public BannerThreeAdapter(KeyCondition decorator, Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
        this.decorator = decorator;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Each call makes a fresh holder, and every holder shares the decorator and
        // recommendAdapter objects stored above.
        return new BannerThreeViewHolder(decorator, parent, recommendAdapter);
    }
}
