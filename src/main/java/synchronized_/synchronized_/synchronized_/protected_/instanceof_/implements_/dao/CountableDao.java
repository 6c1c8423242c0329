package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.AdDisplayInfo;

/**
 * Stores AdDisplayInfo records, with a count lookup and a flush operation.
 */
public interface CountableDao extends GenericDao<AdDisplayInfo> {

    int countById(long clickType);
    void flush();

}
