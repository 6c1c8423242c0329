/*
 * Builds a SearchTitleViewHolder in the override a for the given parent and hands each holder the
 * SearchFeedAdapter given to the constructor, so all holders read items from that one adapter.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class SearchTitleViewHolderFactory extends d {

    private SearchFeedAdapter presenter;

    public SearchTitleViewHolderFactory(Context context, SearchFeedAdapter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new SearchTitleViewHolder(parent, presenter);
    }
}
