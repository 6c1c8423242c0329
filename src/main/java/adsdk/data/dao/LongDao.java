/*
 * Stores FreqControl records, adding a count update and removal by ad id.
 */
package adsdk.data.dao;

import ad.model.FreqControl;

public interface LongDao extends GenericDao<FreqControl> {
    void updateFreqControlCount(Long id) throws Throwable;

    void removeByAdId(Long id);

}
