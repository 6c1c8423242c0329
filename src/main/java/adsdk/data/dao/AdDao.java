/*
 * Stores LocationInfo records using only the inherited generic operations.
 */
package adsdk.data.dao;

import ad.model.LocationInfo;

public interface AdDao extends GenericDao<LocationInfo> {

}
