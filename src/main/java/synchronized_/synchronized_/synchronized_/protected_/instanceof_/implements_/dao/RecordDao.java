package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.AdEntry;

/**
 * Stores AdEntry records, using only the generic operations.
 */
public interface RecordDao extends GenericDao<AdEntry> {

}
