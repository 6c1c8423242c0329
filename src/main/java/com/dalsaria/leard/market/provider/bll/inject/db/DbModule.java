/*
 * Binds each of the four DAO interfaces to one concrete implementation, and scopes each to
 * @UserPrefsScope so a component creates it once and then reuses it.
 */
package com.dalsaria.leard.market.provider.bll.inject.db;

import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.AppUpdateDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.ImpressionAppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.MineAppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.impl.UserDao;

import dagger.Module;
import dagger.Provides;

@Module
public class DbModule {
    /**
     * AppDao is served by UserDao, AppUpdateDaoApi by AppUpdateDao, HistoryDao by MineAppDao and
     * DownloadDao by ImpressionAppDao, so swapping an implementation only means changing the
     * matching return statement.
     */
    @Provides
    @UserPrefsScope
    public AppDao provideAppDao() {
        return new UserDao();
    }

    @Provides
    @UserPrefsScope
    public AppUpdateDaoApi provideCategoryDao() {
        return new AppUpdateDao();
    }

    @Provides
    @UserPrefsScope
    public HistoryDao provideHistoryDao() {
        return new MineAppDao();
    }

    @Provides
    @UserPrefsScope
    public DownloadDao provideDownloadDao() {
        return new ImpressionAppDao();
    }
}
