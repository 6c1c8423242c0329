/*
 * View model that exposes an AppBannerFourTitle's banner URL, label extra and name as the banner,
 * label and title that four-title banner cells read.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFourTitle;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseFourBannerTitleVM;

public class AppBannerFourTitleVM extends BaseFourBannerTitleVM<AppBannerFourTitle> {

    public AppBannerFourTitleVM(@NonNull AppBannerFourTitle t) {
        super(t);
    }

    @Override
    public String getBannerUrl() {
        // Returns an empty string when no model is set; the label and title getters read the model
        // without this check.
        return getModel() == null ? "" : getModel().getBannerUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getModel().getExtra();
    }

    @Override
    public String getTitle() {
        return getModel().getName();
    }
}
