/*
 * Wraps an AppBannerThree model for the banner row. It answers BaseThreeBannerVM's banner URL and
 * label extra by reading them from the model each time they are asked for.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerThree;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseThreeBannerVM;

public class AppBannerThreeVM extends BaseThreeBannerVM<AppBannerThree> {

    /**
     * 一般情况下，我们用构造方法初始化
     * VM对应的Model
     *
     * @param appBannerThree appBannerThree
     */

    public AppBannerThreeVM(@NonNull AppBannerThree appBannerThree) {
        super(appBannerThree);
    }

    @Override
    public String getBannerUrl() {
        // Read from the model on every call, so a changed model shows through at once.
        return getModel().getBannerUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        // The label extra is the model's getExtra value, with nothing cached here.
        return getModel().getExtra();
    }
}
