/*
 * Banner holder for the nested list; it passes the FilterableAdapter of AppBannerFourVM items to
 * FourBannerViewHolder and also keeps it in its own field.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.row;

import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.control.viewholoer.FourBannerViewHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.vm.AppBannerFourVM;

public class BannerRowHolder extends FourBannerViewHolder {

    private FilterableAdapter<AppBannerFourVM> adapter;

    public BannerRowHolder(ViewGroup parent, FilterableAdapter<AppBannerFourVM> adapter) {
        super(parent, adapter);
        this.adapter = adapter;
    }

}
