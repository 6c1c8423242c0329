/*
 * Gives the two-banner row its own holder type; it adds no behavior and passes the parent view and
 * the owning FilterableAdapter straight to DoubleBannerViewHolder.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.viewholder;

import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.control.viewholoer.DoubleBannerViewHolder;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm.AppBannerTwoVM;

public class AppBannerTwoViewHolder extends DoubleBannerViewHolder {
    public AppBannerTwoViewHolder(ViewGroup parent, FilterableAdapter<AppBannerTwoVM> patentAdapter) {
        super(parent, patentAdapter);
    }
}
