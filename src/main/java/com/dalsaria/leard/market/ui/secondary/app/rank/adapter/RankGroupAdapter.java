/*
 * Row-type adapter for the vertical rank list. Each row it creates is a RankItemGroupHolder that
 * receives the outer adapter, so it can look up its AppRankVM by position, and the focus helper
 * used for key navigation inside the row.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankVM;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class RankGroupAdapter extends d {
    private c<AppRankVM> rankAdapter;

    private KeyCondition focusHelper;


    public RankGroupAdapter(Context context, c<AppRankVM> adapter, KeyCondition focusHelper) {
        super(context);
        this.rankAdapter = adapter;
        this.focusHelper = focusHelper;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new RankItemGroupHolder(parent, rankAdapter, focusHelper);
    }
}
