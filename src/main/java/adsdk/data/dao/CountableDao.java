package adsdk.data.dao;

import ad.model.AdDisplayInfo;

/**
 * Stores AdDisplayInfo records, with a count lookup and a flush operation.
 */
public interface CountableDao extends GenericDao<AdDisplayInfo> {

    int countById(long clickType);
    void flush();

}
