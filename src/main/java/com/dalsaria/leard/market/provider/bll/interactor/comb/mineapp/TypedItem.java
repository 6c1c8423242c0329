/*
 * Common contract for list rows that expose an integer type through getType.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp;

public interface TypedItem {
    int getType();
}
