/*
 * Creates the holder for the app detail comment section, passing each new CommentSectionViewHolder
 * the shared feed adapter and the click listener given at construction.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.wangjie.seizerecyclerview.c_2;

public class CommentSectionAdapter extends com.wangjie.seizerecyclerview.c.d {

    private AppDetailFeedAdapter feedAdapter;
    private CommentSectionViewHolder.CommentSectionClickListener clickListener;

    public CommentSectionAdapter(Context context, AppDetailFeedAdapter feedAdapter,
                                 CommentSectionViewHolder.CommentSectionClickListener clickListener) {
        super(context);
        this.feedAdapter = feedAdapter;
        this.clickListener = clickListener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // The feed adapter lets the holder find its AppDetailFeedVM by position when it is
        // selected.
        return new CommentSectionViewHolder(parent, this.feedAdapter, clickListener);
    }

}
