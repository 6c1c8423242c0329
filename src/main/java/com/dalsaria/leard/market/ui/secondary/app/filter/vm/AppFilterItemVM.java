/*
 * Wraps one filter item string as a view model and adds two pieces of mutable state: whether the
 * item is checked, and the name of the parent filter it belongs to. Both stay at their defaults
 * (false and null) until a setter runs.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;

public class AppFilterItemVM extends VM<String> {
    private boolean isCheck;

    private String filterParentName;

    public String getFilterParentName() {
        return filterParentName;
    }

    public void setFilterParentName(String filterParentName) {
        this.filterParentName = filterParentName;
    }

    public AppFilterItemVM(@NonNull String filterItem) {
        super(filterItem);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
