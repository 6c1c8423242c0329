package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.LocationInfo;

/**
 * Stores LocationInfo records, using only the generic operations.
 */
public interface AdDao extends GenericDao<LocationInfo> {

}
