/*
 * Declares operations on the user's app collection. A MineAppRootComb can be loaded from a Context
 * or refreshed from an existing one. A FlagshipInfo, a single item by package name and a
 * membership check are also emitted as Observables. The remaining three methods return void and
 * act on one package name each.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppRootComb;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能描述：获取和管理我的应用的交互器
 */
public interface MineAppInteractor {

    Observable<MineAppRootComb> getMineApps(final Context context);

    /**
     * dst is marked NonNull, so callers must pass an existing root, not null.
     */
    Observable<MineAppRootComb> refreshMineApps(@NonNull MineAppRootComb dst);

    /**
     * 旗舰应用
     */
    Observable<FlagshipInfo> getFlagship();

    Observable<MineAppItemComb> getMineApp(String mPackageName);


    /**
     * 检查应用是否在已安装列表中
     */
    Observable<Boolean> containsApp(List<MineAppItemComb> requester, MineAppItemComb dst, int omsId);

    /**
     * 更新应用的最后使用时间
     */
    void setLastUsed(String packageName, long lastUse);

    void removeMineApp(String packageName);

    void setAutoUpdate(String packageName,boolean isAutoUpdate);
}
