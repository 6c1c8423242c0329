package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.AppInfo3;

/**
 * Stores AppInfo3 records, using only the generic operations.
 */
public interface AppInfoDao extends GenericDao<AppInfo3> {

}
