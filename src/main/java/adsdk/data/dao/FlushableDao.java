package adsdk.data.dao;

import ad.model.AdItem;

/**
 * Stores AdItem records and adds a flush operation.
 */
public interface FlushableDao extends GenericDao<AdItem> {

    void flush();

    /** Inserts the record and returns how many records it inserted (none for null). */
    default int insertRecord(AdItem item) throws Throwable {
        insert(item);
        return item == null ? 0 : 1;
    }
}
