/*
 * Builds AppRowHolder rows for the search feed. Every row it produces gets the same feed adapter,
 * key navigator, source string and click callback that were passed to this adapter's constructor.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.SearchFeedView.FeedCallback;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppRowAdapter extends d {

    private SearchFeedAdapter searchCallback;
    private EdgeKeyNavigator control;
    private final FeedCallback clickListener;
    private String source;

    public AppRowAdapter(Context context, SearchFeedAdapter searchCallback, EdgeKeyNavigator control, String source, FeedCallback listener) {
        super(context);
        this.searchCallback = searchCallback;
        this.control = control;
        this.source = source;
        this.clickListener = listener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Each call creates a fresh holder, and the holder does its own layout inflation and row
        // setup in its constructor.
        return new AppRowHolder(parent, searchCallback, control, source, clickListener);
    }
}
