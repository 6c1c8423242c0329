/*
 * Builds a new TitleViewHolder on each call to a, giving every holder the shared
 * AppRecommendAdapter so titles are read from the same row list.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class TitleAdapter extends d {

    private AppRecommendAdapter recommendAdapter;

    public TitleAdapter(Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Takes no key condition, unlike the banner and topic adapters.
        return new TitleViewHolder(parent, recommendAdapter);
    }
}
