/*
 * Four-banner contract that also supplies a title string beside the URL and extras.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseFourBannerTitleItem {
    String getBannerUrl();

    LabelInfoExtra getLabelExtra();

    String getTitle();
}
