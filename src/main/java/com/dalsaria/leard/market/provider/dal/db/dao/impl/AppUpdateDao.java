/*
 * Data access for AppUpdate rows keyed by package name, built on BaseDao. Every method passes its
 * work to an inherited member. exists is derived from findByPackageName, so a change to the lookup
 * changes both.
 */
package com.dalsaria.leard.market.provider.dal.db.dao.impl;

import com.dalsaria.leard.market.provider.dal.db.dao.BaseDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdate;
import com.dalsaria.leard.market.provider.dal.db.model.AppUpdateTable;
import com.wangjie.rapidorm.c.e.a.e;

import java.util.List;

public class AppUpdateDao extends BaseDao<AppUpdate> implements AppUpdateDaoApi {


    public AppUpdateDao() {
        super(AppUpdate.class);
    }

    @Override
    public boolean exists(String packageName) throws Exception {
        // Returns true only when the lookup yields a non-null row; an exception from the lookup
        // propagates instead of producing false.
        return findByPackageName(packageName) != null;
    }

    @Override
    public AppUpdate findByPackageName(String packageName) throws Exception {
        // Uses the PACKAGE_NAME_COLUMN constant from AppUpdateTable rather than a literal, so the
        // column name matches the one the table mapping declares.
        return super.e()
                .a(e.a(AppUpdateTable.PACKAGE_NAME_COLUMN, packageName))
                .f();
    }

    @Override
    public void deleteByPackageName(String packageName) throws Exception {
        // Passes the same column and value as findByPackageName, but the chain starts from g()
        // rather than e().
        super.g()
                .a(e.a(AppUpdateTable.PACKAGE_NAME_COLUMN, packageName))
                .f();
    }

    @Override
    public void insert(AppUpdate app) throws Exception {
        super.c(app);
    }

    @Override
    public void update(AppUpdate app) throws Exception {
        super.d(app);
    }

    @Override
    public void deleteAll() throws Exception {
        super.b();
    }

    @Override
    public void insertAll(List<AppUpdate> objects) throws Exception {
        super.a(objects);
    }
}
