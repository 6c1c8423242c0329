package adsdk.data.dao;

import ad.model.AppInfo3;

/**
 * Stores AppInfo3 records, using only the generic operations.
 */
public interface AppInfoDao extends GenericDao<AppInfo3> {

}
