/*
 * Stores AdEntry records using only the inherited generic operations.
 */
package adsdk.data.dao;

import ad.model.AdEntry;

public interface RecordDao extends GenericDao<AdEntry> {

}
