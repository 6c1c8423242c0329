/*
 * Maps LocationInfo objects to and from rows of the location table. fromCursor hands row reading
 * to CursorMapper, toContentValues supplies the id key, and both the update and insert mappings
 * write only latitude and longitude. CacheTables builds it as the AdDao returned by
 * getLocationTable.
 */
package adsdk.data.cache.tables;

import ad.model.LocationInfo;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.dao.AdDao;
import adsdk.data.dao.BaseDao;

public class LocationTable extends BaseDao<LocationInfo> implements AdDao {


    @Override
    public LocationInfo fromCursor(Cursor cursor) {
        // Column reading is delegated to CursorMapper, so the column names used there must agree
        // with the ones written below.
        return CursorMapper.toLocationInfo(cursor);
    }

    /**
     * The key is the id column, yet neither toValues nor toFullValues writes id. These mappings
     * never set it.
     */
    @Nullable
    @Override
    public ContentValues toContentValues(LocationInfo obj) {
        ContentValues recordItemContentValues = new ContentValues();
        recordItemContentValues.put("id", obj.getId());
        return recordItemContentValues;
    }

    @Override
    @NonNull
    public ContentValues toUpdateValues(LocationInfo obj) {
        ContentValues recordItemContentValues = new ContentValues();
        // Only latitude and longitude go in, so an update never rewrites the id key.
        recordItemContentValues.put("location_lat", obj.getLat());
        recordItemContentValues.put("location_lng", obj.getLng());
        return recordItemContentValues;
    }

    /**
     * Same two columns as toValues. A change to one should be made to both.
     */
    @Override
    @NonNull
    public ContentValues toInsertValues(LocationInfo obj) {

        ContentValues recordItemContentValues = new ContentValues();
        recordItemContentValues.put("location_lat", obj.getLat());
        recordItemContentValues.put("location_lng", obj.getLng());

        return recordItemContentValues;
    }

    @Override
    @NonNull
    public String getTableName() {
        return "location";
    }

}
