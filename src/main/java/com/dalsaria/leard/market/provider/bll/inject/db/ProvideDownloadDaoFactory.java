/*
 * Exposes DbModule.provideDownloadDao as a Dagger Factory of DownloadDao, which the component uses
 * to build the download DAO binding.
 */
package com.dalsaria.leard.market.provider.bll.inject.db;

import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDownloadDaoFactory implements Factory<DownloadDao> {
    private static final boolean $assertionsOff = true;
    private final DbModule module;

    @Override // javax.inject.Provider
    public DownloadDao get() {
        return createDao();
    }

    /**
     * Every later get call relies on this module reference, and because $assertionsOff is true the
     * guard below never runs.
     */
    public ProvideDownloadDaoFactory(DbModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public DownloadDao createDao() {
        return Preconditions.checkNotNull(this.module.provideDownloadDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadDao> create(DbModule module) {
        return new ProvideDownloadDaoFactory(module);
    }
}
