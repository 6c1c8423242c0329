/*
 * Overrides a(RecyclerView) only to call the FilterableAdapter version, adding nothing.
 */
package com.dalsaria.leard.market.ui.screen.adapter;

import android.support.v7.widget.RecyclerView;

public class SimpleListAdapter<T> extends FilterableAdapter<T> {

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
    }
}
