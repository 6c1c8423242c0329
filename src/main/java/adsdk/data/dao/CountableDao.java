package adsdk.data.dao;

import ad.model.AdDisplayInfo;

/**
 * Stores AdDisplayInfo records, with an ad position lookup and a flush operation.
 */
public interface CountableDao extends GenericDao<AdDisplayInfo> {

    int findAdPositionById(long clickType);
    void flush();

}
