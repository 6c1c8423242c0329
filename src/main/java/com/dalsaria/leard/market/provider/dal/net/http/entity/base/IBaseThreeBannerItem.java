/*
 * Contract for a three-banner item: its banner URL and label extras.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseThreeBannerItem {

    String getBannerUrl();

    LabelInfoExtra getLabelExtra();
}
