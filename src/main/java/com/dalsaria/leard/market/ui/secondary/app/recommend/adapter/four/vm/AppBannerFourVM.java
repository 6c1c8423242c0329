/*
 * Adapts an AppBannerFour model to BaseFourBannerVM by returning the model's banner URL and its
 * extra as the label info.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFour;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseFourBannerVM;

public class AppBannerFourVM extends BaseFourBannerVM<AppBannerFour> {


    public AppBannerFourVM(@NonNull AppBannerFour model) {
        super(model);
    }

    /**
     * Both overrides read from the model on each call, so nothing is cached here.
     */
    @Override
    public String getBannerUrl() {
        return getModel().getBannerUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getModel().getExtra();
    }
}
