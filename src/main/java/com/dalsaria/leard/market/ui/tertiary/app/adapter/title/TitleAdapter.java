/*
 * Creates TitleViewHolders for title entries in the app detail feed, giving each one the shared
 * feed adapter so it can read its AppDetailFeedVM by position.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class TitleAdapter extends d {

    private AppDetailFeedAdapter feedAdapter;

    public TitleAdapter(Context context, AppDetailFeedAdapter feedAdapter) {
        super(context);
        this.feedAdapter = feedAdapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new TitleViewHolder(parent, this.feedAdapter);
    }

}
