/*
 * Wraps a secondary menu-item entity in a view model and reports that entity's own item type as
 * the view type.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base.BaseSecondaryMenuItem;

public class BaseSecondaryMenuItemVM extends VM<BaseSecondaryMenuItem> {
    public BaseSecondaryMenuItemVM(@NonNull BaseSecondaryMenuItem baseSecondaryMenuItem) {
        super(baseSecondaryMenuItem);
    }

    @Override
    public int getViewType() {
        // No mapping is applied: whatever item type the entity carries becomes the view type.
        return getModel().getItemType();
    }
}
