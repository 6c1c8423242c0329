/*
 * Contract for a four-banner item: its banner URL and label extras.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseFourBannerItem {

    String getBannerUrl();

    LabelInfoExtra getLabelExtra();
}
