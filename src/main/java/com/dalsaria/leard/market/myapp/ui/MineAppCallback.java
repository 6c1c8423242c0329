/*
 * Declares two callbacks: one reports a checked state for an app id, and the other delivers a list
 * of MineAppItemComb together with a list of TypedItem.
 */
package com.dalsaria.leard.market.myapp.ui;

import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.TypedItem;

import java.util.List;

public interface MineAppCallback {
    void onAppOption(String appId, boolean checked);

    void onAppList(List<MineAppItemComb> itemCombLists, List<TypedItem> typedItems);
}
