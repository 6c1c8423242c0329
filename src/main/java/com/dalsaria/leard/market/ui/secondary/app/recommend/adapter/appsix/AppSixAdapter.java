/*
 * Creates the holders for a six-card row. The constructor stores a key condition and the parent
 * recommend adapter, and a(parent) passes both to each new AppSixItemHolder.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppSixAdapter extends d {
    private KeyCondition keyHandler;
    private AppRecommendAdapter parentAdapter;

    public AppSixAdapter(KeyCondition keyHandler, Context context, AppRecommendAdapter appRecommendAdapter) {
        super(context);
        this.parentAdapter = appRecommendAdapter;
        this.keyHandler = keyHandler;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Every holder gets the same parent adapter instance, so each one reads its row from that
        // adapter by position when it binds.
        return new AppSixItemHolder(keyHandler, parent, parentAdapter);
    }

}
