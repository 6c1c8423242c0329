/*
 * Wraps DbModule.provideAppDao as a Dagger Factory so the component can create an AppDao on
 * demand, and get, createDao and create all lead back to that one module method.
 */
package com.dalsaria.leard.market.provider.bll.inject.db;

import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppDaoFactory implements Factory<AppDao> {
    private static final boolean $assertionsOff = true;
    private final DbModule module;

    @Override // javax.inject.Provider
    public AppDao get() {
        return createDao();
    }

    public ProvideAppDaoFactory(DbModule module) {
        // $assertionsOff is fixed at true, so this condition is always false and the module
        // reference is stored without any null check.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public AppDao createDao() {
        return Preconditions.checkNotNull(this.module.provideAppDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDao> create(DbModule module) {
        return new ProvideAppDaoFactory(module);
    }
}
