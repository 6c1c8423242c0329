/*
 * Creates AppBannerFrameHolder rows. Its override of a builds each holder on the given parent and
 * passes the same KeyCondition and AppRecommendAdapter, so every row looks up its view model in
 * the parent list and shares one left-key rule.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppBannerAdapter extends d {

    private AppRecommendAdapter parentAdapter;
    private KeyCondition keyHandler;

    public AppBannerAdapter(KeyCondition keyHandler, Context context, AppRecommendAdapter parentAdapter) {
        super(context);
        this.parentAdapter = parentAdapter;
        this.keyHandler = keyHandler;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new AppBannerFrameHolder(keyHandler, parent, parentAdapter);
    }
}
