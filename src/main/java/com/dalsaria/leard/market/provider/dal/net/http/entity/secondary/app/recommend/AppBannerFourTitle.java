/*
 * A banner for the four-banner layout with a title. It exposes the pic image URL, the label extra
 * and the name, read from JSON key title, through IBaseFourBannerTitleItem.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseFourBannerTitleItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;

public class AppBannerFourTitle extends AppBaseBanner implements IBaseFourBannerTitleItem {

    @Override
    public String getBannerUrl() {
        return getImgUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getExtra();
    }

    @Override
    public String getTitle() {
        return getName();
    }
}
