/*
 * A banner for the two-banner layout. It adapts AppBaseBanner to IBaseDoubleBannerItem by
 * returning the pic image URL and the label extra under that interface's method names.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseDoubleBannerItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;

public class AppBannerTwo extends AppBaseBanner implements IBaseDoubleBannerItem {

    @Override
    public String getBannerUrl() {
        return getImgUrl();
    }

    @Override
    public LabelInfoExtra getLabelExtra() {
        return getExtra();
    }
}
