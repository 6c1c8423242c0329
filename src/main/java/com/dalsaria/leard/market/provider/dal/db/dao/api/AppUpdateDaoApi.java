/*
 * Declares the storage operations for app update records: existence checks, lookups and deletes go
 * by package name, while insert, update and the bulk calls take whole records.
 */
package com.dalsaria.leard.market.provider.dal.db.dao.api;

import com.dalsaria.leard.market.provider.dal.db.model.AppUpdate;

import java.util.List;

/**
 * Apps known to the update check (table app_update), keyed by package name.
 */
public interface AppUpdateDaoApi {
    boolean exists(String packageName) throws Exception;

    AppUpdate findByPackageName(String packageName) throws Exception;

    void deleteByPackageName(String packageName) throws Exception;

    void insert(AppUpdate app) throws Exception;

    void update(AppUpdate app) throws Exception;

    void deleteAll() throws Exception;

    void insertAll(List<AppUpdate> objects) throws Exception;
}
