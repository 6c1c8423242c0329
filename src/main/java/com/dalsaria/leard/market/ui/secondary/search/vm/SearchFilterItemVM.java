/*
 * Wraps one search filter entry. isSelected reads the model's selected flag, where 1 counts as
 * selected. isCheck and isHide are local UI states that start false and change only when callers
 * set them.
 */
package com.dalsaria.leard.market.ui.secondary.search.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFilterItem;

public class SearchFilterItemVM extends VM<SearchFilterItem> {
    private boolean isCheck;


    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    private boolean isHide;


    public SearchFilterItemVM(@NonNull SearchFilterItem model) {
        super(model);
    }

    public boolean isSelected() {
        return getModel().getSelected() == 1;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
