package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.AppInfo3;

/**
 * The table of the host app's icon, which each ad response may replace.
 */
public interface VolatileDao extends GenericDao<AppInfo3> {
}
