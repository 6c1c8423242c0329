package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.ClickInfo;

/**
 * Stores ClickInfo records and adds touch and removal keyed by a numeric id.
 */
public interface IdKeyedDao extends GenericDao<ClickInfo> {

    void touchById(long id);

    void removeById(long id);
}
