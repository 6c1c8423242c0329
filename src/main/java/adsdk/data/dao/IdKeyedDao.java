package adsdk.data.dao;

import ad.model.ClickInfo;

/**
 * Stores ClickInfo records and adds removal by ad id and by placement id.
 */
public interface IdKeyedDao extends GenericDao<ClickInfo> {

    void deleteByAdId(long id);

    void deleteByPlacementId(long id);
}
