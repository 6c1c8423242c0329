/*
 * Maps AdPlacement objects to rows of the ad_placement table and picks which placements may be
 * shown for an ad position. Writes go through BaseDao after each placement's scope package name is
 * resolved, because that column is half of the pair queryByPosition uses to join freq_control.
 * queryByPosition also joins advertisement for the position and date window, so those two tables
 * must already hold matching adid rows for a placement to come back. deleteByIds runs repeated
 * deleteById calls inside one transaction.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.ArrayList;
import java.util.List;

import adsdk.data.dao.AdPositionDao;
import adsdk.data.dao.BaseDao;
import ad.model.AdPlacement;
import adsdk.data.cursor.CursorMapper;
import app.util.CollectionUtils;
import app.util.TimeUtil;
import app.util.task.Task;

public class AdPlacementDao extends BaseDao<AdPlacement> implements AdPositionDao {

    public static final String TAG = "instanceof";

    @NonNull
    @Override
    public String getTableName() {
        return "ad_placement";
    }

    /**
     * Full row including the placement_id key; toUpdateValues below carries the same columns minus
     * placement_id, so values built there never rewrite the key column.
     */
    @NonNull
    @Override
    public ContentValues toInsertValues(AdPlacement placement) {
        ContentValues values = new ContentValues();
        values.put("placement_id", placement.getPlacementId());
        values.put("adid", placement.getAdId());
        values.put("freq_scope", placement.getFreqScope());
        values.put("p_time", placement.getPTime());
        values.put("from_package_name", placement.getFromPackageName());
        values.put("scope_package_name", placement.getScopePackageName());
        values.put("ad_key", placement.getAdKey());
        values.put("app_icon_switch", placement.getAppIconSwitch());
        values.put("ad_sign", placement.getAdSign());
        values.put("time_stamp", placement.getTimeStamp());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AdPlacement placement) {
        ContentValues values = new ContentValues();
        values.put("adid", placement.getAdId());
        values.put("freq_scope", placement.getFreqScope());
        values.put("p_time", placement.getPTime());
        values.put("from_package_name", placement.getFromPackageName());
        values.put("scope_package_name", placement.getScopePackageName());
        values.put("ad_key", placement.getAdKey());
        values.put("app_icon_switch", placement.getAppIconSwitch());
        values.put("ad_sign", placement.getAdSign());
        values.put("time_stamp", placement.getTimeStamp());
        return values;
    }

    /**
     * Holds only placement_id, the column deleteById also matches on.
     */
    @Nullable
    @Override
    public ContentValues toContentValues(AdPlacement placement) {
        ContentValues values = new ContentValues();
        values.put("placement_id", placement.getPlacementId());
        return values;
    }

    @Override
    public int deleteById(@Nullable Long placementId) throws Throwable {
        // A null id skips the delete and reports 0 rows.
        if (null != placementId) {
            final String whereClause = "placement_id = ? ";

            return deleteWhere(whereClause, new String[]{
                    String.valueOf(placementId),
            });
        }

        return 0;
    }

    @Override
    public void insert(AdPlacement placement) throws Throwable {
        // Resolving first fills scope_package_name before toInsertValues reads it; the
        // freq_control join in queryByPosition matches on that column.
        placement.resolveScopePackageName();
        super.insert(placement);
    }

    @Override
    public void insertAll(AdPlacement[] placements) throws Throwable {
        for (AdPlacement placement : placements) {
            placement.resolveScopePackageName();
        }
        super.insertAll(placements);
    }

    @Override
    public void insertAllRecords(List<AdPlacement> placements) throws Throwable {
        // For each placement, only its time_stamp is passed to updateWhere, applied to every
        // ad_placement row sharing the same adid, one call per element with no transaction opened
        // here.
        for (AdPlacement placement : placements) {
            ContentValues values = new ContentValues();
            values.put("time_stamp", placement.getTimeStamp());
            updateWhere("ad_placement", values, "adid = ?", new String[]{String.valueOf(placement.getAdId())});
        }
    }

    @Override
    public void insertAll(List placements) throws Throwable {
        // The raw list is cast element by element, so a non-AdPlacement element throws
        // ClassCastException when the loop reaches it, before super.insertAll runs.
        for (AdPlacement placement : (List<AdPlacement>)placements) {
            placement.resolveScopePackageName();
        }

        super.insertAll(placements);
    }

    @Override
    public AdPlacement fromCursor(Cursor cursor) {
        return CursorMapper.toAdScopeInfo(cursor);
    }

    /**
     * 根据广告位置查询相应的广告
     */
    @Nullable
    @Override
    public List<AdPlacement> queryByPosition(AdPosition position) throws Throwable {
        if (null == position) {
            return null;
        }

        // Two clocks are used: timeMillisNow is compared with the ad's open/close dates and the
        // placement's time_stamp, while timeNow, the start of the current day, is compared with
        // daily_freq_time.
        final String timeMillisNow = String.valueOf(System.currentTimeMillis());
        final String timeNow = String.valueOf(TimeUtil.currentDayStart());
        final String fromPackageName = DalsariaAdManager.getInstance().getPackageName();
        // fc.adid is not null drops placements without a freq_control row for the same adid and
        // scope_package_name, and ad.ad_position = ? drops those without an advertisement row, so
        // both left joins act as inner joins. A placement passes the cap test if its scope is
        // 'UNLIMITED', or today's daily count is under daily_freq, or daily_freq_time is null or
        // before today, or the total count is under total_freq. Example: daily_freq 3,
        // daily_freq_time today, count 3, total_freq 0, limited scope: excluded; with yesterday's
        // daily_freq_time it passes whatever the count.
        String sql = "select ap.* \n" +
                "from ad_placement as ap \n" +
                "left join advertisement as ad\n" +
                "on\n" +
                "    ap.adid = ad.adid\n" +
                "left join freq_control as fc\n" +
                "on \n" +
                "        ap.adid = fc.adid \n" +
                "    and \n" +
                "        ap.scope_package_name = fc.scope_package_name\n" +
                "where \n" +
                "        ad.ad_position = ?\n" +
                "    and \n" +
                "        fc.adid is not null\n" +
                "    and \n" +
                "        ap.from_package_name = ?\n" +
                "    and \n" +
                "        (\n" +
                "            ? >= ad.open_date\n" +
                "            and\n" +
                "            ? <= ad.close_date\n" +
                "        ) \n" +
                "    and\n" +
                "        (\n" +
                "            fc.scope_package_name = 'UNLIMITED' \n" +
                "            or\n" +
                "                (\n" +
                "                    fc.daily_freq > 0 \n" +
                "                    and\n" +
                "                     (\n" +
                "                        (fc.daily_freq_time = ? and (fc.daily_freq_count is null or  fc.daily_freq_count < fc.daily_freq))\n" +
                "                        or\n" +
                "                        (fc.daily_freq_time is null or fc.daily_freq_time < ?)\n" +
                "                     )\n" +
                "                )\n" +
                "            or\n" +
                "                (fc.total_freq > 0 and (fc.total_freq_count is null or  fc.total_freq_count < fc.total_freq))\n" +
                "        )\n" +
                "    and\n" +
                "        (\n" +
                "            ? > ap.time_stamp\n" +
                "            or\n" +
                "            ap.time_stamp is null\n" +
                "        ) \n" +
                "order by ap.p_time desc";

        // Arguments bind in placeholder order: position id, this app's package name, now in
        // milliseconds twice for the open/close window, day start twice for the daily test, and
        // now once more so only placements whose time_stamp is null or already past are returned.
        Cursor cursor = rawQuery(sql, new String[]{
                String.valueOf(position.getId()),
                fromPackageName,
                timeMillisNow,
                timeMillisNow,
                timeNow,
                timeNow,
                timeMillisNow
        });
        // Null comes back when position or the cursor is null, an empty list when no row matches;
        // rows follow descending p_time.
        if (cursor != null){
            try {
                List<AdPlacement> adScopes = new ArrayList<>();
                while (cursor.moveToNext()) {
                    AdPlacement adScope = CursorMapper.toAdScopeInfo(cursor);
                    adScopes.add(adScope);
                }
                return adScopes;
            } finally {
                CursorMapper.closeCursor(cursor);
            }
        } else {
            CursorMapper.closeCursor(cursor);
            return null;
        }
    }

    @Override
    public int deleteByIds(@Nullable final Long[] ids) throws Throwable {
        // An array that isEmptyArray reports as empty returns 0 without opening a transaction.
        if (CollectionUtils.isEmptyArray(ids)) return 0;

        // All deletes share one transaction; the count sums rows removed by each deleteById call,
        // with null ids adding 0.
        return callInTransaction(new Task<Integer>() {

            @Override
            public Integer call() throws Throwable {
                int count = 0;

                for (Long id : ids) {
                    count += deleteById(id);
                }

                return count;
            }

        });
    }

}
