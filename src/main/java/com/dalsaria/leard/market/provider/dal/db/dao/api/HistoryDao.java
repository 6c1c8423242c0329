package com.dalsaria.leard.market.provider.dal.db.dao.api;

import com.dalsaria.leard.market.provider.dal.db.model.MineApp;

/**
 * Local record of the user's installed apps (table MineApp), keyed by package name.
 */
public interface HistoryDao {
    MineApp findOrCreate(String packageName) throws Exception;

    void updateUpdateTime(String packageName, long updateTime) throws Exception;

    void updateUsedAfterUpdate(String packageName, boolean isUsedAfterUpdate) throws Exception;

    void deleteByPackageName(String packageName) throws Exception;
}
