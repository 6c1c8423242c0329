/*
 * Reads ImpressionApp rows for one app id. The column literal "appid" must match the name given on
 * the appid field's annotation in ImpressionApp.
 */
package com.dalsaria.leard.market.provider.dal.db.dao.impl;

import com.dalsaria.leard.market.provider.dal.db.dao.BaseDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionApp;
import com.wangjie.rapidorm.c.e.a.e;

import java.util.List;

public class ImpressionAppDao extends BaseDao<ImpressionApp> implements DownloadDao {

    public ImpressionAppDao() {
        super(ImpressionApp.class);
    }

    @Override
    public List<ImpressionApp> findByAppId(int appId) throws Exception {
        // Ends with d(), where the single-row lookups in these DAOs end with f(), and returns a
        // List.
        return e()
                .a(e.a("appid", appId))
                .d();
    }

}
