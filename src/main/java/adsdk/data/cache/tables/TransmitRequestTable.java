/*
 * Maps ad delivery records (AdItem) to rows of the transmit_request table on top of BaseDao.
 * Inserts write uuid plus seventeen record columns, while updates write the same seventeen without
 * uuid, so a row's uuid stays as inserted. flush deletes every row whose close_date is earlier
 * than the current time and swallows any Throwable from the delete.
 */
package adsdk.data.cache.tables;

import ad.model.AdItem;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.dao.BaseDao;
import adsdk.data.dao.FlushableDao;

/**
 * 广告数据上传数据表
 */
public class TransmitRequestTable extends BaseDao<AdItem> implements FlushableDao {

    public static final String tag = "private";

    @Override
    public AdItem fromCursor(Cursor cursor) {
        // Rows are decoded by CursorMapper.toAdSuccessRecord, which must read the column names
        // written here.
        return CursorMapper.toAdSuccessRecord(cursor);
    }

    @Override
    @Nullable
    public ContentValues toContentValues(AdItem obj) {
        // Holds only uuid, the one column that toUpdateValues leaves out.
        ContentValues values = new ContentValues();
        values.put("uuid", obj.getUuid());
        return values;
    }

    @Override
    @NonNull
    public ContentValues toUpdateValues(AdItem recordItem) {
        // Every column from toInsertValues except uuid is rewritten, so each update overwrites all
        // seventeen fields with the record's current values.
        ContentValues recordItemContentValues = new ContentValues();

        // 	广告的key值
        recordItemContentValues.put("ad_key", recordItem.getAdKey());
        // 	app版本号
        recordItemContentValues.put("app_version", recordItem.getAppVersion());
        // 	广告展示时间
        recordItemContentValues.put("display_time", recordItem.getDisplayTime());
        // 	广告时长
        recordItemContentValues.put("duration", recordItem.getDuration());
        // 	广告位id
        recordItemContentValues.put("placement_id", recordItem.getPlacementId());
        // 	广告重试次数
        recordItemContentValues.put("retry_count", recordItem.getRetryCount());
        // The package name comes from the record itself here and in toInsertValues.
        recordItemContentValues.put("package_name", recordItem.getPackageName());
        // 	是否已触发
        recordItemContentValues.put("is_triggered", recordItem.getIsTriggered());
        // 	结果上传URL
        recordItemContentValues.put("result_url", recordItem.getResultUrl());
        //  关闭日期
        recordItemContentValues.put("close_date", recordItem.getCloseDate());

        recordItemContentValues.put("ad_from", recordItem.getAdFrom());

        // The frequency type and both daily and total counts are copied from the record on each
        // update.
        recordItemContentValues.put("freq_type", recordItem.getFreqType());
        recordItemContentValues.put("daily_freq", recordItem.getDailyFreq());
        recordItemContentValues.put("total_freq", recordItem.getTotalFreq());
        recordItemContentValues.put("ad_position", recordItem.getAdPosition());
        recordItemContentValues.put("ad_sign", recordItem.getAdSign());
        // This table's ad id column is ad_id, whereas AdContentTable uses adid.
        recordItemContentValues.put("ad_id", recordItem.getAdId());

        return recordItemContentValues;
    }

    @Override
    @NonNull
    public ContentValues toInsertValues(AdItem recordItem) {
        // ContentValues is keyed by column name, so the order of the put calls does not matter.
        ContentValues recordItemContentValues = new ContentValues();
        recordItemContentValues.put("uuid", recordItem.getUuid());
        recordItemContentValues.put("ad_key", recordItem.getAdKey());
        recordItemContentValues.put("app_version", recordItem.getAppVersion());
        recordItemContentValues.put("display_time", recordItem.getDisplayTime());
        recordItemContentValues.put("duration", recordItem.getDuration());
        recordItemContentValues.put("placement_id", recordItem.getPlacementId());
        recordItemContentValues.put("retry_count", recordItem.getRetryCount());
        recordItemContentValues.put("package_name", recordItem.getPackageName());
        recordItemContentValues.put("is_triggered", recordItem.getIsTriggered());
        recordItemContentValues.put("result_url", recordItem.getResultUrl());
        // close_date is the value flush compares with the clock, so it must be stored in epoch
        // milliseconds.
        recordItemContentValues.put("close_date", recordItem.getCloseDate());

        recordItemContentValues.put("ad_from", recordItem.getAdFrom());
        recordItemContentValues.put("freq_type", recordItem.getFreqType());
        recordItemContentValues.put("daily_freq", recordItem.getDailyFreq());
        recordItemContentValues.put("total_freq", recordItem.getTotalFreq());
        recordItemContentValues.put("ad_position", recordItem.getAdPosition());
        recordItemContentValues.put("ad_sign", recordItem.getAdSign());
        recordItemContentValues.put("ad_id", recordItem.getAdId());
        return recordItemContentValues;
    }

    @Override
    @NonNull
    public String getTableName() {
        // Every query and delete from BaseDao runs against this table name.
        return "transmit_request";
    }

    @Override
    public void flush() {
        // Wall-clock milliseconds; with time = 5000 a row with close_date 4999 is deleted and one
        // with 5000 is kept.
        long time = System.currentTimeMillis();
        // The time is concatenated into the SQL text, which is why no bind arguments are passed.
        String whereClause = "close_date" + " < " + time;
        try {
            // Any failure is swallowed, so expired rows stay until a later flush succeeds.
            deleteWhere(whereClause, (String[]) null);
        } catch (Throwable e) {

        }
    }
}
