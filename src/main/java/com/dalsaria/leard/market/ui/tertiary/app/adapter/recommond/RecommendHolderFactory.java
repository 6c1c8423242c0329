/*
 * Builds the recommendation row of the app detail feed: each call to a(parent) creates a new
 * RecommendRowHolder that shares the AppDetailFeedAdapter passed in here, and the row uses that
 * adapter to look up its feed entry.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class RecommendHolderFactory extends d {

    private AppDetailFeedAdapter adapter;

    public RecommendHolderFactory(Context context, AppDetailFeedAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new RecommendRowHolder(parent, adapter);
    }
}
