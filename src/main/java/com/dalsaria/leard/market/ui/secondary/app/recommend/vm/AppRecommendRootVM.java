/*
 * View model for the root of the app recommend screen. The constructor copies the title from the
 * AppRecommendRoot model and turns each of its rank types into an AppRankFilterVM. The menu items,
 * filter VMs, recommend and rank VM lists, filter id, total and start hold no model data of their
 * own: callers fill them through the setters and read them back.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank.AppRankType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankVM;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendRootVM extends VM<AppRecommendRoot>{

    private List<BaseSecondaryMenuItemVM> menuItemVMList;
    private List<AppFilterVM> filterVMList;
    /**
     * Not null after construction unless setRankFilterVMList is given null, and empty when the
     * model has no rank types.
     */
    private List<AppRankFilterVM> rankFilterVMList;
    private String title;
    private String filterId;
    private int total;
    private int start;

    public List<AppRecommendVM> getAppRecommendVMS() {
        return appRecommendVMS;
    }

    public void setAppRecommendVMS(List<AppRecommendVM> appRecommendVMS) {
        this.appRecommendVMS = appRecommendVMS;
    }

    /**
     * Unlike the filter and menu getters, the getters for this list and appRankVMS return null
     * until their setters are called.
     */
    private List<AppRecommendVM> appRecommendVMS;
    private List<AppRankVM> appRankVMS;

    public List<AppRankVM> getAppRankVMS() {
        return appRankVMS;
    }

    public void setAppRankVMS(List<AppRankVM> appRankVMS) {
        this.appRankVMS = appRankVMS;
    }

    public AppRecommendRootVM(@NonNull AppRecommendRoot model) {
        super(model);
        title = model.getRootTitle();
        rankFilterVMList = new ArrayList<>();
        // When ListUtils.isEmpty reports the rank type list empty, rankFilterVMList stays an empty
        // list, not null; otherwise the VMs follow the model's order.
        if (!ListUtils.isEmpty(model.getRankTypeList())){
            for (AppRankType type : model.getRankTypeList()){
                AppRankFilterVM vm = new AppRankFilterVM(type);
                rankFilterVMList.add(vm);
            }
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

    public List<AppFilterVM> getFilterVMList() {
        // When unset, each call returns a new empty list, so items added to it are not kept; only
        // setFilterVMList stores a list.
        return filterVMList == null ? new ArrayList<>() : filterVMList;
    }

    public void setFilterVMList(List<AppFilterVM> filterVMList) {
        this.filterVMList = filterVMList;
    }

    public List<BaseSecondaryMenuItemVM> getMenuItemVMList() {
        // Same fallback as getFilterVMList.
        return menuItemVMList == null ? new ArrayList<>() : menuItemVMList;
    }

    public void setMenuItemVMList(List<BaseSecondaryMenuItemVM> menuItemVMList) {
        this.menuItemVMList = menuItemVMList;
    }

    public List<AppRankFilterVM> getRankFilterVMList() {
        return rankFilterVMList;
    }

    public void setRankFilterVMList(List<AppRankFilterVM> rankFilterVMList) {
        this.rankFilterVMList = rankFilterVMList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }
}
