/*
 * Maps ClickInfo objects, each identified by uuid, to rows of the monitor table and deletes them
 * in bulk by placement or by ad. The ad column here is ad_id, not adid as in the other tables.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import adsdk.data.dao.BaseDao;
import adsdk.data.dao.IdKeyedDao;
import ad.model.ClickInfo;
import adsdk.data.cursor.CursorMapper;

public class MonitorDao extends BaseDao<ClickInfo> implements IdKeyedDao {

    public static final String TAG = "continue";

    @NonNull
    @Override
    public String getTableName() {
        return "monitor";
    }

    @NonNull
    @Override
    public ContentValues toInsertValues(ClickInfo monitor) {
        ContentValues values = new ContentValues();
        values.put("uuid", monitor.getUuid());
        values.put("placement_id", monitor.getPlacementId());
        values.put("ad_id", monitor.getAdId());
        values.put("click_url", monitor.getClickUrl());
        values.put("view_url", monitor.getViewUrl());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(ClickInfo monitor) {
        ContentValues values = new ContentValues();
        values.put("placement_id", monitor.getPlacementId());
        values.put("ad_id", monitor.getAdId());
        values.put("click_url", monitor.getClickUrl());
        values.put("view_url", monitor.getViewUrl());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toContentValues(ClickInfo monitor) {
        ContentValues values = new ContentValues();
        values.put("uuid", monitor.getUuid());
        return values;
    }

    @Override
    public void deleteByPlacementId(long placementId) {
        // Removes every click record for the placement; errors are swallowed, so callers cannot
        // tell whether anything was deleted.
        final String selection = "placement_id = ?";

        try {
            deleteWhere(selection, new String[]{
                    String.valueOf(placementId),
            });
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    @Override
    public void deleteByAdId(long adId) {
        // Same as the placement variant but matched on ad_id; failures are likewise ignored.
        final String selection = "ad_id = ?";

        try {
            deleteWhere(selection, new String[]{
                    String.valueOf(adId),
            });
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    @Override
    public ClickInfo fromCursor(Cursor cursor) {
        return CursorMapper.toClickInfo(cursor);
    }

}
