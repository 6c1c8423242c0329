/*
 * Package name and version code, which RankApp passes to AppInstallChecker.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IBaseRankApp {

    String getPackageName();

    Integer getVersionCode();
}
