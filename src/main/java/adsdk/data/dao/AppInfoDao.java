package adsdk.data.dao;

import ad.model.AppInfo;

/**
 * Stores AppInfo records, using only the generic operations.
 */
public interface AppInfoDao extends GenericDao<AppInfo> {

}
