/*
 * Keeps per-package MineApp records: a lookup that inserts a blank entry when none is found,
 * single-column writes of updateTime and isUsedAfterUpdate, and deletion. Columns are named by the
 * MineApp field names, so these string literals must follow any field rename.
 */
package com.dalsaria.leard.market.provider.dal.db.dao.impl;

import com.dalsaria.leard.market.provider.dal.db.dao.BaseDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;
import com.wangjie.rapidorm.c.e.a.e;

public class MineAppDao extends BaseDao<MineApp> implements HistoryDao {

    public MineAppDao() {
        super(MineApp.class);
    }

    /**
     * Returns the stored entry; when none exists a new one is inserted, but null is still returned.
     */
    @Override
    public MineApp findOrCreate(String packageName) throws Exception {
        MineApp mineApp = e()
                .a(e.a("packageName", packageName))
                .f();
        // The inserted entry holds only the package name. updateTime starts at 0 through the field
        // initializer in MineApp, and the other fields keep Java defaults or null.
        if (mineApp == null) {
            MineApp newApp = new MineApp();
            newApp.setPackageName(packageName);
            c(newApp);
        }
        return mineApp;
    }

    @Override
    public void updateUpdateTime(String packageName, long updateTime) throws Exception {
        // updateUpdateTime and updateUsedAfterUpdate differ only in the column name and value
        // passed after the package name condition.
        f()
                .a(e.a("packageName", packageName))
                .a("updateTime", updateTime)
                .f();
    }

    @Override
    public void updateUsedAfterUpdate(String packageName, boolean isUsedAfterUpdate) throws Exception {
        f()
                .a(e.a("packageName", packageName))
                .a("isUsedAfterUpdate", isUsedAfterUpdate)
                .f();
    }

    @Override
    public void deleteByPackageName(String packageName) throws Exception {
        g()
                .a(e.a("packageName", packageName))
                .f();
    }
}
