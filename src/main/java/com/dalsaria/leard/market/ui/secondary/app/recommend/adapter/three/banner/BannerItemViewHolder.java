/*
 * Passes the filterable list adapter to ThreeBannerViewHolder and keeps its own reference to it,
 * adding no behaviour of its own. BannerItemAdapter sets the click listener after construction.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.banner;

import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.control.viewholoer.ThreeBannerViewHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.vm.AppBannerThreeVM;

public class BannerItemViewHolder extends ThreeBannerViewHolder {

    private FilterableAdapter<AppBannerThreeVM> adapter;

    public BannerItemViewHolder(ViewGroup parent, FilterableAdapter<AppBannerThreeVM> adapter) {
        super(parent, adapter);
        this.adapter = adapter;
    }
}
