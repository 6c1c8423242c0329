/*
 * Stores AdPlacement records and adds lookup by AdPosition, bulk insert and deletion by ids.
 */
package adsdk.data.dao;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.List;

import ad.model.AdPlacement;

public interface AdPositionDao extends GenericDao<AdPlacement> {

    /**
     * The result is Nullable, so callers must check it before iterating.
     */
    @Nullable List<AdPlacement> queryByPosition(AdPosition adPosition) throws Throwable;

    void insertAllRecords(List<AdPlacement> downloadsRecords) throws Throwable;

    int deleteById(@Nullable Long id) throws Throwable;

    int deleteByIds(@Nullable Long[] ids) throws Throwable;

}
