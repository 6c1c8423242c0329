/*
 * Maps AdEntry monitoring records to and from rows of monitor_cache. fromCursor rebuilds an entry
 * through CursorMapper, and toContentValues gives the uuid key. toUpdateValues writes the monitor
 * data, placement id, retry count and package name, and toInsertValues writes those columns plus
 * uuid. CacheTables builds it as the RecordDao returned by getMonitorTable.
 */
package adsdk.data.cache.tables;

import ad.model.AdEntry;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.dao.BaseDao;
import adsdk.data.dao.RecordDao;

/**
 * 广告监测缓存
 */
public class MonitorCacheTable extends BaseDao<AdEntry> implements RecordDao {

    @Override
    public AdEntry fromCursor(Cursor cursor) {
        // Row reading lives in CursorMapper, so the column names written here and read there have
        // to agree.
        return CursorMapper.toMonitorTask(cursor);
    }

    /**
     * Rows of monitor_cache are keyed by uuid only.
     */
    @Nullable
    @Override
    public ContentValues toContentValues(AdEntry obj) {
        ContentValues values = new ContentValues();
        values.put("uuid", obj.getUuid());
        return values;
    }

    /**
     * All columns but uuid, so an update through these values leaves the row key untouched.
     */
    @Override
    @NonNull
    public ContentValues toUpdateValues(AdEntry adUploadCache) {
        ContentValues adUploadCacheContentValues = new ContentValues();

        // 监测数据
        adUploadCacheContentValues.put("monitor",
                adUploadCache.getMonitor());
        // 广告位id
        adUploadCacheContentValues.put("placement_id",
                adUploadCache.getPlacementId());

        // 重试次数
        adUploadCacheContentValues.put("retry_count",
                adUploadCache.getRetryCount());

        // package_name is rewritten from the entry on every update, so a row takes whatever
        // package the entry holds at that moment.
        adUploadCacheContentValues.put("package_name",
                adUploadCache.getPackageName());

        return adUploadCacheContentValues;
    }

    /**
     * The toValues columns plus uuid. A new column needs adding to both methods.
     */
    @Override
    @NonNull
    public ContentValues toInsertValues(AdEntry adUploadCache) {
        ContentValues adUploadCacheContentValues = new ContentValues();

        // uuid is set only here, on insert, and the update mapping never writes it again.
        adUploadCacheContentValues.put("uuid", adUploadCache.getUuid());
        // 监测数据
        adUploadCacheContentValues.put("monitor", adUploadCache.getMonitor());
        // 广告位id
        adUploadCacheContentValues.put("placement_id", adUploadCache.getPlacementId());

        // 重试次数
        adUploadCacheContentValues.put("retry_count", adUploadCache.getRetryCount());

        adUploadCacheContentValues.put("package_name", adUploadCache.getPackageName());
        return adUploadCacheContentValues;
    }

    @Override
    @NonNull
    public String getTableName() {
        return "monitor_cache";
    }
}
