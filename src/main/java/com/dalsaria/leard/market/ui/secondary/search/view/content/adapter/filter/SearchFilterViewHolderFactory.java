/*
 * Creates the search filter row holders: a(parent) builds a SearchFilterViewHolder around the
 * adapter given at construction, which each holder uses to fetch the item at its bound position.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.filter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.search.SearchFilterAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class SearchFilterViewHolderFactory extends d {

    private SearchFilterAdapter presenter;

    /**
     * All holders made by this factory share this one adapter for their lookups.
     */
    public SearchFilterViewHolderFactory(Context context, SearchFilterAdapter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Each call makes a new holder, and with it a new FilterItemView built from the parent's
        // context.
        return new SearchFilterViewHolder(parent, presenter);
    }
}
