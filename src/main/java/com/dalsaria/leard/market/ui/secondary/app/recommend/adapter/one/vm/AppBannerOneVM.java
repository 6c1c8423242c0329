/*
 * Plain view model wrapping one AppBannerOne; BannerOneViewHolder creates these through getItemVMs
 * and reads the banner back with getModel.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerOne;

public class AppBannerOneVM extends VM<AppBannerOne> {
    public AppBannerOneVM(@NonNull AppBannerOne t) {
        super(t);
    }
}
