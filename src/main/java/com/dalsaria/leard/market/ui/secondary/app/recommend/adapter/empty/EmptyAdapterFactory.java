/*
 * Factory for empty-data rows that gives each new holder the shared AppRecommendAdapter, so an
 * EmptyViewHolder can look up its row data by position.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.empty;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class EmptyAdapterFactory extends d {

    private AppRecommendAdapter recommendAdapter;

    public EmptyAdapterFactory(Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
    }

    /**
     * Each call builds a fresh EmptyViewHolder over the same adapter.
     */
    @Override
    public c_2 a(ViewGroup parent) {
        return new EmptyViewHolder(parent, recommendAdapter);
    }

}
