/*
 * Shows a fixed background layout for an empty search result, with no data bound to it.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.empty;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

class EmptyViewHolder extends BaseRecyclerHolder {
    public EmptyViewHolder(ViewGroup parent, SearchFeedAdapter callback) {
        // The layout is inflated with attachToRoot false, because the recycler view attaches the
        // item itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sear_empty_bg, parent, false));
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
    }
}
