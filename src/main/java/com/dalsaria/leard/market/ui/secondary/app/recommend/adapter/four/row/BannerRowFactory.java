/*
 * Builds the holder for each banner in the nested banner list and handles their clicks. Every
 * holder it creates gets this factory as its click listener, so onBannerClick routes the clicked
 * item's jump config through DefaultRouterMapping.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.row;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.control.viewholoer.FourBannerViewHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.vm.AppBannerFourVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerRowFactory extends d implements FourBannerViewHolder.OnBannerClickListener {

    private FilterableAdapter<AppBannerFourVM> adapter;

    public BannerRowFactory(Context context, FilterableAdapter<AppBannerFourVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        BannerRowHolder bannerRowHolder = new BannerRowHolder(parent, adapter);
        bannerRowHolder.setClickListener(this);
        return bannerRowHolder;
    }


    @Override
    public void onBannerClick(Object model) {
        // A click whose model is not an AppBannerFourVM is ignored without routing.
        if (model instanceof AppBannerFourVM) {
            final AppBannerFourVM vm = (AppBannerFourVM) model;
            DefaultRouterMapping.route(d_3, vm.getModel().getJumpConfig());
        }
    }
}
