/*
 * Maps AdDisplayInfo objects to rows of the advertisement table, finds the ad position behind a
 * placement and purges expired ads. The open_date, close_date and ad_position columns written here
 * are what AdPlacementDao.queryByPosition filters on.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import adsdk.data.dao.BaseDao;
import adsdk.data.dao.CountableDao;
import ad.model.AdDisplayInfo;
import adsdk.data.cursor.CursorMapper;

public class AdvertisementDao extends BaseDao<AdDisplayInfo> implements CountableDao {

    public static final String TAG = "implements";

    @NonNull
    @Override
    public String getTableName() {
        return "advertisement";
    }

    /**
     * Includes the adid key; toUpdateValues repeats every column except adid, and toContentValues
     * holds adid alone.
     */
    @NonNull
    @Override
    public ContentValues toInsertValues(AdDisplayInfo ad) {
        ContentValues values = new ContentValues();
        values.put("adid", ad.getAdId());
        values.put("ad_type", ad.getAdType());
        values.put("clickable", ad.getClickable());
        values.put("click_params", ad.getClickParams());
        values.put("is_fullscreen", ad.getIsFullscreen());
        values.put("open_date", ad.getOpenDate());
        values.put("close_date", ad.getCloseDate());
        values.put("seconds", ad.getSeconds());
        values.put("settlement", ad.getSettlement());
        values.put("skip_time", ad.getSkipTime());
        values.put("is_show_ad", ad.getShowAd());
        values.put("url", ad.getUrl());
        values.put("ad_position", ad.getAdPositionOrDefault());
        values.put("ad_from", ad.getAdFrom());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AdDisplayInfo ad) {
        ContentValues values = new ContentValues();
        values.put("ad_type", ad.getAdType());
        values.put("clickable", ad.getClickable());
        values.put("click_params", ad.getClickParams());
        values.put("is_fullscreen", ad.getIsFullscreen());
        values.put("open_date", ad.getOpenDate());
        values.put("close_date", ad.getCloseDate());
        values.put("seconds", ad.getSeconds());
        values.put("settlement", ad.getSettlement());
        values.put("skip_time", ad.getSkipTime());
        values.put("is_show_ad", ad.getShowAd());
        values.put("url", ad.getUrl());
        values.put("ad_position", ad.getAdPositionOrDefault());
        values.put("ad_from", ad.getAdFrom());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toContentValues(AdDisplayInfo ad) {
        ContentValues values = new ContentValues();
        values.put("adid", ad.getAdId());
        return values;
    }

    /**
     * Returns the ad_position of the first advertisement joined to the given placement. Every path
     * that finds nothing falls back to the SPLASH id.
     */
    @Override
    public int findAdPositionById(long placementId) {
        // Only the first row the cursor returns is read below.
        final String sql = "select ad.* \n" +
                "from ad_placement as ap \n" +
                "left join advertisement as ad \n" +
                "on \n" +
                "        ad.adid = ap.adid \n" +
                "where \n" +
                "    ap.placement_id = ?";

        // Any Throwable from the query, mapping or closing is caught below and turns into the
        // SPLASH id, so callers receive a position id rather than an exception.
        try {
            AdDisplayInfo info;

            Cursor cursor = rawQuery(sql, new String[]{
                    String.valueOf(placementId),
            });
            // The inner finally closes the cursor on every path, including the early SPLASH return
            // when no row matches.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    info = CursorMapper.toAdDisplayInfo(cursor);
                } else {
                    return AdPosition.SPLASH.getId();
                }
            } finally {
                CursorMapper.closeCursor(cursor);
            }

            return null == info ? AdPosition.SPLASH.getId() : info.getAdPositionOrDefault();
        } catch (Throwable e) {
            // 忽略异常
        }

        return AdPosition.SPLASH.getId();
    }

    @Override
    public AdDisplayInfo fromCursor(Cursor cursor) {
        return CursorMapper.toAdDisplayInfo(cursor);
    }

    @Override
    public void flush() {
        // The current time in milliseconds is inlined as a literal; rows with an earlier
        // close_date are deleted, while a null close_date compares as unknown in SQL and the row
        // is kept.
        String whereClause = "close_date < " + System.currentTimeMillis();

        try {
            // Failures are ignored. Placement and freq_control rows of deleted ads are left in
            // place, but queryByPosition stops returning them because its ad_position condition
            // needs the advertisement row.
            deleteWhere(whereClause, (String[]) null);
        } catch (Throwable e) {
            // 忽略异常
        }
    }

}
