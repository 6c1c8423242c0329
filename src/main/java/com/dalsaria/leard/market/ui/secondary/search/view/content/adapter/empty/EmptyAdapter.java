/*
 * Produces EmptyViewHolder rows for the search feed, passing each one the SearchFeedAdapter given
 * at construction.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.empty;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class EmptyAdapter extends d {

    private SearchFeedAdapter callback;

    public EmptyAdapter(Context context, SearchFeedAdapter callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // A new holder is made on each call, and it shows a fixed layout.
        return new EmptyViewHolder(parent, callback);
    }
}
