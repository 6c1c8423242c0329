package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.ClickInfo;

/**
 * Stores ClickInfo records and adds removal by ad id and by placement id.
 */
public interface IdKeyedDao extends GenericDao<ClickInfo> {

    void deleteByAdId(long id);

    void deleteByPlacementId(long id);
}
