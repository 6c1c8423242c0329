/*
 * Extends GenericDao as a raw type, so its methods take and return plain Object.
 */
package adsdk.data.dao;

public interface SimpleDao extends GenericDao {

}
