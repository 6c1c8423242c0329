/*
 * Base class for ranked apps. Each app's install status is looked up through AppInstallChecker
 * from its package name and version code, and sorting orders apps by that looked-up status.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;

import java.io.Serializable;

public abstract class RankApp implements IBaseRankApp, Serializable ,Comparable<RankApp>{

    public enum AppStatus {
        /**
         * 未安装
         */
        notInstalled,
        /**
         * 版本不一致（需要更新，实质上是个细分的已安装
         */
        update,
        /**
         * 安装最新版本
         */
        installed,
        /**
         * 未知
         */
        unknown
    }

    /**
     * Written by setAppStatus and printed by toString. getAppStatus and compareTo ignore this
     * field and query AppInstallChecker on every call.
     */
    public AppStatus appStatus = AppStatus.unknown;

    public AppStatus getAppStatus() {
        return AppInstallChecker.getAppStatus(getPackageName(),getVersionCode());
    }

    public void setAppStatus(AppStatus appStatus) {
        this.appStatus = appStatus;
    }

    @Override
    public int compareTo(@NonNull RankApp app) {
        AppStatus thisAS = this.getAppStatus();
        AppStatus thatAS = app.getAppStatus();
        // Orders by enum declaration order: notInstalled 0, update 1, installed 2, unknown 3. For
        // example, notInstalled against installed gives 0 - 2 = -2.
        return thisAS.ordinal() - thatAS.ordinal();
    }

    @Override
    public String toString() {
        return "RankApp{" +
                "appStatus=" + appStatus +
                '}';
    }
}
