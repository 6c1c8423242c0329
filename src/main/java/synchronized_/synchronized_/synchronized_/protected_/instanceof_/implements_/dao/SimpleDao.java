package synchronized_.synchronized_.synchronized_.protected_.instanceof_.implements_.dao;

/**
 * Raw-typed GenericDao, so items are untyped Objects.
 */
public interface SimpleDao extends GenericDao {

}
