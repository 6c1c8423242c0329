/*
 * Single-method contract for any item that supplies a title string.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseTitleItem {

    String getTitle();
}
