package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.FreqControl;

/**
 * Stores FreqControl records and takes boxed Long ids.
 */
public interface LongDao extends GenericDao<FreqControl> {
    void updateFreqControlCount(Long id) throws Throwable;

    void removeByAdId(Long id);

}
