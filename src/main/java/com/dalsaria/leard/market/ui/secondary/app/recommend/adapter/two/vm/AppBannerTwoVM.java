/*
 * Wraps an AppBannerTwo model for the shared two-banner holder, which reads the banner image URL
 * and label extra through BaseDoubleBannerVM; both getters read the model on each call and keep no
 * copy.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseDoubleBannerVM;

public class AppBannerTwoVM  extends BaseDoubleBannerVM<AppBannerTwo>{

    public AppBannerTwoVM(@NonNull AppBannerTwo model) {
        super(model);
    }

    @Override
    public String getBannerUrl() {
        return getModel().getBannerUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getModel().getExtra();
    }
}
