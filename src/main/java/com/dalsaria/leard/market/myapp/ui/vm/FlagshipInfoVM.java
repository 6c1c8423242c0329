/*
 * Wraps a FlagshipInfo model for the UI. At construction it records whether the app's package
 * (getBaoming) is installed, and callers may change that flag later. It also turns the model into
 * a PhrikeAppEntity that carries its download URLs, size, MD5, package and display fields.
 */
package com.dalsaria.leard.market.myapp.ui.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeEntityHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;

public class FlagshipInfoVM extends VM<FlagshipInfo> {

    private boolean isInstalled;

    public FlagshipInfoVM(@NonNull FlagshipInfo flagshipInfo) {
        super(flagshipInfo);
        // Install state is read once here and does not follow later installs or removals unless
        // setInstalled is called.
        isInstalled = AppInstallChecker.isInstalled(flagshipInfo.getBaoming());

    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public PhrikeAppEntity toPhrikeAppEntity() {
        // Gets an existing or new entity through PhrikeEntityHelper and the repository singleton,
        // passing the id, the download URL, the reurl and reurl2 values, the size widened to long,
        // the MD5, the package and the app code.
        PhrikeAppEntity    phrikeAppEntity = PhrikeEntityHelper.getOrCreateEntity(PhrikeRepositoryImpl.getInstance(),
                getModel().getAppid(),
                getModel().getDownurl(),
                getModel().getReurl(),
                getModel().getReurl2(),
                (long) getModel().getContent_length(),
                getModel().getMd5v(),
                getModel().getBaoming(),
                getModel().getAppcode());
        // Name and icon are set after the lookup, so each call overwrites them on a reused entity
        // with the model's current values.
        phrikeAppEntity.setAppName(getModel().getApptitle());
        phrikeAppEntity.setIcon(getModel().getAppico());

        return phrikeAppEntity;
    }
}
