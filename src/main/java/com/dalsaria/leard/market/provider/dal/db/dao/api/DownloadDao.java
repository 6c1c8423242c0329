package com.dalsaria.leard.market.provider.dal.db.dao.api;

import com.dalsaria.leard.market.provider.dal.db.model.ImpressionApp;

import java.util.List;

/**
 * Impressions (review tags) cached per app (table ImpressionApp).
 */
public interface DownloadDao {
    List<ImpressionApp> findByAppId(int appId) throws Exception;

    void update(ImpressionApp app) throws Exception;
}
