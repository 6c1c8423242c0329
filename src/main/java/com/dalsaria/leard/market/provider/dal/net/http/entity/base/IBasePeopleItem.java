/*
 * Supplies a person's icon URL, name and getPeopleReleateMedia string for display.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBasePeopleItem {

    String getPeopleIconUrl();

    String getPeopleName();

    String getPeopleReleateMedia();
}
