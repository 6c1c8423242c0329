/*
 * Maps ad material records (AdContent) to and from rows of the ad_content table on top of BaseDao,
 * and removes material that has expired. Rows are decoded by CursorMapper. Inserts write uuid plus
 * nine material columns, and updates write the same nine without uuid. removeById first deletes
 * the cached video files and rows of expired material, then deletes rows for one adid. Each of
 * these two steps catches any Throwable on its own, so a failure in the first still lets the
 * second run.
 */
package adsdk.data.cache.tables;

import ad.model.AdContent;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import app.cache.VideoCache;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.dao.BaseDao;
import adsdk.data.dao.NamedDao;

import java.util.List;

/**
 * 广告素材信息表
 */
public class AdContentTable extends BaseDao<AdContent> implements NamedDao {

    public static final String tag = "synchronized";


    @Override
    public AdContent fromCursor(Cursor cursor) {
        // Row decoding is left to CursorMapper.toMaterialInfo, so column names read there must
        // match those written below.
        return CursorMapper.toMaterialInfo(cursor);
    }

    @Override
    @Nullable
    public ContentValues toContentValues(AdContent obj) {
        // Holds only the uuid column, the same column setValue matches rows on.
        ContentValues values = new ContentValues();
        values.put("uuid", obj.getUuid());
        return values;
    }

    @Override
    @NonNull
    public ContentValues toUpdateValues(AdContent entry) {
        // Same columns as toInsertValues minus uuid, so an update never rewrites a row's uuid.
        ContentValues entryContentValues = new ContentValues();
        entryContentValues.put("adid", entry.getAdId());
        entryContentValues.put("ad_media_url", entry.getAdMediaUrl());
        entryContentValues.put("ad_type", entry.getAdType());
        entryContentValues.put("md5", entry.getMd5());
        entryContentValues.put("m3u8url", entry.getM3u8Url());
        entryContentValues.put("convermd5", entry.getConverMd5());
        entryContentValues.put("converurl", entry.getConverUrl());
        entryContentValues.put("closetime", entry.getCloseTime());
        entryContentValues.put("materialbyte", entry.getFileLength());
        return entryContentValues;
    }

    @Override
    @NonNull
    public ContentValues toInsertValues(AdContent entry) {
        ContentValues entryContentValues = new ContentValues();


        // uuid is written only on insert and is the lookup column for setValue.
        entryContentValues.put("uuid", entry.getUuid());
        //  素材广告id
        entryContentValues.put("adid", entry.getAdId());
        //  素材广告链接
        entryContentValues.put("ad_media_url", entry.getAdMediaUrl());
        //  素材md5
        entryContentValues.put("convermd5", entry.getConverMd5());
        //   素材广告链接
        entryContentValues.put("converurl", entry.getConverUrl());
        //   素材广告链接 有些是m3u8格式
        entryContentValues.put("m3u8url", entry.getM3u8Url());
        //  素材广告类型 视频 | 图片
        entryContentValues.put("ad_type", entry.getAdType());
        //  素材广告MD5
        entryContentValues.put("md5", entry.getMd5());
        // 关闭时间
        entryContentValues.put("closetime", entry.getCloseTime());

        // The file length is stored under the column name materialbyte.
        entryContentValues.put("materialbyte", entry.getFileLength());


        return entryContentValues;
    }

    @Override
    @NonNull
    public String getTableName() {
        return "ad_content";
    }

    /**
     * 先删除已过期素材的文件及其记录，再删除表中该广告id对应的记录
     *
     * @param id adId
     */
    @Override
    public void removeById(long id) {

        // closetime is compared with epoch milliseconds, so rows must store it in the same unit.
        long currentTime = System.currentTimeMillis();

        // The time is concatenated into the SQL text, so no bind arguments are needed; at now =
        // 1000 a row with closetime 999 is expired and one with 1000 is kept.
        String whereClause = "closetime < " + currentTime;

        try {
            List<AdContent> list = queryList(null, whereClause, (String[]) null, null);
            for (int i = 0; list.size() > i; i++) {
                // Files are deleted before the rows so each expired entry's md5 is still in hand
                // to find its cached video.
                VideoCache.deleteVideo(list.get(i).getMd5());
            }


            // Rows go only after their files, and an exception here skips them but not the adid
            // delete below.
            deleteAll(list);

        } catch (Throwable e) {

        }

        String[] whereArgs = {String.valueOf(id)};
        whereClause = "adid = ?";
        try {
            // Rows for this adid are removed whatever their closetime, and their cached files are
            // not deleted here.
            deleteWhere(whereClause, whereArgs);
        } catch (Throwable e) {

        }
    }

    @Override
    public void setValue(String uuid, String value) {
        try {
            ContentValues contentValues = new ContentValues();
            // file_md5 is written only by this method; neither insert nor update values include
            // it.
            contentValues.put("file_md5", value);
            String whereClause = "uuid = ?";
            String[] whereArgs = {uuid};
            updateWhere("ad_content", contentValues, whereClause, whereArgs);
        } catch (Throwable e) {

        }
    }
}
