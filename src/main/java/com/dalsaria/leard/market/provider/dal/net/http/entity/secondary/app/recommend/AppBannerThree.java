/*
 * A banner for the three-banner layout. It adapts AppBaseBanner to IBaseThreeBannerItem by
 * returning the pic image URL and the label extra under that interface's method names.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseThreeBannerItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;

public class AppBannerThree extends AppBaseBanner implements IBaseThreeBannerItem {

    @Override
    public String getBannerUrl() {
        return getImgUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getExtra();
    }
}
