/*
 * Makes RankFilterHolder rows for the rank filter header. Every holder shares the one
 * RankFilterList given at construction, which supplies the filter VMs and relays clicks.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class RankFilterAdapter extends d {
    private RankFilterList filterList;

    public RankFilterAdapter(Context context, RankFilterList itemList) {
        super(context);
        this.filterList = itemList;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new RankFilterHolder(parent, filterList);
    }
}
