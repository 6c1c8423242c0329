/*
 * Adapts DbModule.provideCategoryDao to Dagger's Factory interface to yield an AppUpdateDaoApi.
 * create builds the factory, and each get call runs the module method again because the factory
 * keeps no instance of its own.
 */
package com.dalsaria.leard.market.provider.bll.inject.db;

import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCategoryDaoFactory implements Factory<AppUpdateDaoApi> {
    private static final boolean $assertionsOff = true;
    private final DbModule module;

    @Override // javax.inject.Provider
    public AppUpdateDaoApi get() {
        return createDao();
    }

    public ProvideCategoryDaoFactory(DbModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    /**
     * checkNotNull throws a NullPointerException with this message if the module returns null.
     */
    public AppUpdateDaoApi createDao() {
        return Preconditions.checkNotNull(this.module.provideCategoryDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUpdateDaoApi> create(DbModule module) {
        return new ProvideCategoryDaoFactory(module);
    }
}
