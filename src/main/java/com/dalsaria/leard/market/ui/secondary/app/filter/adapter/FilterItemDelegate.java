/*
 * Creates the choice cells of one category row; every FilterItemViewHolder gets the same inner
 * adapter, which its AppFilterItemView walks to uncheck the other choices when one is clicked.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class FilterItemDelegate extends d {
    private FilterableAdapter adapter;

    public FilterItemDelegate(Context context, FilterableAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup viewGroup) {
        return new FilterItemViewHolder(viewGroup, adapter);
    }
}
