/*
 * Contract for a single-banner item: its banner URL and label extras.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseSingleBannerItem {

    String getBannerUrl();

    LabelInfoExtra getLabelExtra();
}
