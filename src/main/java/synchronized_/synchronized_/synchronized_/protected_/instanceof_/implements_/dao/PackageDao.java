package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

import ad.model.AppMaterial;

/**
 * Stores AppMaterial records, using only the generic operations.
 */
public interface PackageDao extends GenericDao<AppMaterial> {

}
