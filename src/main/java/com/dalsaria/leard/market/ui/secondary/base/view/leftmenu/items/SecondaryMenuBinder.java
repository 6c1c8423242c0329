/*
 * Specializes FilterableAdapter for BaseSecondaryMenuItemVM items; each menu holder looks up its
 * view model here.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;

public class SecondaryMenuBinder extends FilterableAdapter<BaseSecondaryMenuItemVM> {

}
