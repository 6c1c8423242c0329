/*
 * Wraps an AppRankRoot, copying its title and building one AppRankFilterVM per rank type, in the
 * model's order, each starting unselected. The title, the filter list and the filter id then live
 * here as plain mutable state. setTitle does not touch the model, and filterId stays null until
 * setFilterId is called.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankType;

import java.util.ArrayList;
import java.util.List;

public class AppRankRootVM extends VM<AppRankRoot> {
    private String title;
    private List<AppRankFilterVM> filterVMList;
    private String filterId;

    public AppRankRootVM(@NonNull AppRankRoot appRankRoot) {
        super(appRankRoot);

        this.title = appRankRoot.getTitle();


        filterVMList = new ArrayList<>();
        // The rank type list must not be null or the constructor throws; an empty list gives an
        // empty filter list.
        for (AppRankType rankType : appRankRoot.getRankTypeList()) {
            AppRankFilterVM filterVM = new AppRankFilterVM(rankType);
            filterVMList.add(filterVM);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public List<AppRankFilterVM> getFilterVMList() {
        return filterVMList;
    }

    public void setFilterVMList(List<AppRankFilterVM> filterVMList) {
        this.filterVMList = filterVMList;
    }


}
