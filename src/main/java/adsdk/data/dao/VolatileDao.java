package adsdk.data.dao;

import ad.model.AppInfo;

/**
 * The table of the host app's icon, which each ad response may replace.
 */
public interface VolatileDao extends GenericDao<AppInfo> {
}
