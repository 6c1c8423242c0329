/*
 * Pairs an AppRankType with a selected flag that starts false and changes only through
 * setSelected; AppRankHeadView reads the flag to pick its title color.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankType;

public class AppRankFilterVM extends VM<AppRankType> {
    private boolean selected;

    public AppRankFilterVM(@NonNull AppRankType appRankType) {
        super(appRankType);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
