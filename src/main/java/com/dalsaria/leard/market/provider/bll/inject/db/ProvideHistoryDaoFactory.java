/*
 * Turns DbModule.provideHistoryDao into a Dagger Factory of HistoryDao, with the static create
 * method as the entry point and get forwarding through createDao.
 */
package com.dalsaria.leard.market.provider.bll.inject.db;

import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHistoryDaoFactory implements Factory<HistoryDao> {
    private static final boolean $assertionsOff = true;
    private final DbModule module;

    @Override // javax.inject.Provider
    public HistoryDao get() {
        return createDao();
    }

    public ProvideHistoryDaoFactory(DbModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public HistoryDao createDao() {
        return Preconditions.checkNotNull(this.module.provideHistoryDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HistoryDao> create(DbModule module) {
        return new ProvideHistoryDaoFactory(module);
    }
}
