/*
 * MineAppController is a FocusListAdapter of TypedItem with no additions; the item and option
 * holders read and cast their items from it through getItemSafely.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp;

import com.dalsaria.colorado.ui.base.adapter.FocusListAdapter;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.TypedItem;

public class MineAppController extends FocusListAdapter<TypedItem> {
}
