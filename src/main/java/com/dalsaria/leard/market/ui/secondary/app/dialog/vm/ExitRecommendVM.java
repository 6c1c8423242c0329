/*
 * Wraps an ExitRecommendEntity together with an install flag that ExitDialog reads to decide
 * whether to show the grid and how each item is tagged and handled.
 */
package com.dalsaria.leard.market.ui.secondary.app.dialog.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;

public class ExitRecommendVM extends VM<ExitRecommendEntity> {

    private boolean isInstall = false;//是否已安装

    public ExitRecommendVM(@NonNull ExitRecommendEntity model) {
        super(model);
        // Checked only once, at construction, so the flag changes afterwards only through
        // setInstalled.
        isInstall = AppInstallChecker.isInstalled(model.getPackname());//检查是否已安装该应用
    }

    public boolean isInstalled() {
        return isInstall;
    }

    public void setInstalled(boolean installed) {
        isInstall = installed;
    }
}
