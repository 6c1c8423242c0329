/*
 * Stores AdContent records, adding removal by id and a column-value setter.
 */
package adsdk.data.dao;

import ad.model.AdContent;

public interface NamedDao extends GenericDao<AdContent> {
    void removeById(final long id);

    void setValue(final String column, final String value);
}
