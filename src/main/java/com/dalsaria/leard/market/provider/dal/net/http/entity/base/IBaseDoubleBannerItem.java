/*
 * Contract for a double-banner item: its banner URL and label extras.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseDoubleBannerItem {

    String getBannerUrl();

    LabelInfoExtra getLabelExtra();
}
