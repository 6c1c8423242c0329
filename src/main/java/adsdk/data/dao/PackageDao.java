/*
 * Stores AppMaterial records using only the inherited generic operations.
 */
package adsdk.data.dao;

import ad.model.AppMaterial;

public interface PackageDao extends GenericDao<AppMaterial> {

}
