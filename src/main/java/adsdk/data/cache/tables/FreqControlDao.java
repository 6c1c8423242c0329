/*
 * Maps FreqControl rows, matched by adid plus scope_package_name, and enforces display caps.
 * updateFreqControlCount finds the freq_control row behind a placement, advances its daily and
 * total counters, and throws AdException when a cap is already reached;
 * AdPlacementDao.queryByPosition reads the same counters to decide which placements are offered.
 * Inserts resolve the scope package name first so the row matches the placement it is joined to.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ad.exception.AdException;
import adsdk.data.dao.BaseDao;
import adsdk.data.dao.LongDao;
import ad.model.FreqControl;
import adsdk.data.cursor.CursorMapper;
import app.util.TimeUtil;

public class FreqControlDao extends BaseDao<FreqControl> implements LongDao {

    public static final String TAG = "interface";

    @NonNull
    @Override
    public String getTableName() {
        return "freq_control";
    }

    @NonNull
    @Override
    public ContentValues toInsertValues(FreqControl freqControl) {
        ContentValues values = new ContentValues();
        values.put("adid", freqControl.getAdId());
        values.put("scope_package_name", freqControl.getScopePackageName());
        values.put("daily_freq", freqControl.getDailyFreq());
        values.put("daily_freq_count", freqControl.getDailyFreqCount());
        values.put("daily_freq_time", freqControl.getDailyFreqTime());
        values.put("freq_scope", freqControl.getFreqScope());
        values.put("total_freq", freqControl.getTotalFreq());
        values.put("total_freq_count", freqControl.getTotalFreqCount());
        return values;
    }

    /**
     * Only the cap settings are written, so values built here leave the counters and their day
     * untouched when an ad's configuration is saved again.
     */
    @NonNull
    @Override
    public ContentValues toUpdateValues(FreqControl freqControl) {
        ContentValues values = new ContentValues();
        values.put("daily_freq", freqControl.getDailyFreq());
        values.put("freq_scope", freqControl.getFreqScope());
        values.put("total_freq", freqControl.getTotalFreq());
        return values;
    }

    /**
     * Identifies a row by adid and scope_package_name, the same pair updateFreqControlCount uses
     * in its where clause.
     */
    @Nullable
    @Override
    public ContentValues toContentValues(FreqControl freqControl) {
        ContentValues values = new ContentValues();
        values.put("adid", freqControl.getAdId());
        values.put("scope_package_name", freqControl.getScopePackageName());
        return values;
    }

    @Override
    public void removeByAdId(Long adId) {
        // Removes the rows for every scope of the ad; any failure is swallowed.
        final String selection = "adid = ?";

        try {
            deleteWhere(selection, new String[]{
                    String.valueOf(adId),
            });
        } catch (Throwable e) {
            // IGNORED
        }
    }

    @Override
    public void updateFreqControlCount(final Long placementId) throws Throwable {
        if (null == placementId) {
            return;
        }

        // Joins on the same adid and scope_package_name pair as queryByPosition; only the first
        // matching row is read below.
        final String sql = "select fc.* \n" +
                "from ad_placement as ap \n" +
                "left join freq_control as fc\n" +
                "on \n" +
                "        ap.adid = fc.adid \n" +
                "    and \n" +
                "        ap.scope_package_name = fc.scope_package_name\n" +
                "where \n" +
                "    ap.placement_id = ?";

        Cursor cursor = rawQuery(sql, new String[]{
                String.valueOf(placementId),
        });

        String cursorMessage = "[updateFreqControlCount]...cursor: " + cursor;
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    FreqControl freqControl = CursorMapper.toFrequencyLimit(cursor);
                    String freqControlMessage = "[updateFreqControlCount]...freqControl: " + freqControl;

                    if (null == freqControl) {
                        return;
                    }

                    boolean doUpdate = false;
                    // A cap of 0 or null disables that check; when both are off doUpdate stays
                    // false and nothing is written.
                    final int dailyFreq = freqControl.getDailyFreqOrDefault(0);
                    if (dailyFreq > 0) {
                        doUpdate = true;

                        long currentDayStart = TimeUtil.currentDayStart();
                        long dailyFreqTime = freqControl.getDailyFreqTimeOrDefault(0L);
                        // A stored day other than today starts a new day, with the count set to 1
                        // for this display. Example: daily_freq 3, stored day yesterday with count
                        // 3 gives count 1 and today's start; stored day today with count 2 gives
                        // 3, with count 3 throws.
                        if (currentDayStart != dailyFreqTime) {
                            freqControl.setDailyFreqCount(1);
                            freqControl.setDailyFreqTime(currentDayStart);
                        } else {
                            final int dailyFreqCount = freqControl.getDailyFreqCountOrDefault(0);
                            if (dailyFreqCount >= dailyFreq) {
                                // Throwing here happens before the total counter is touched and
                                // before any write, so a refused display changes no row.
                                throw new AdException("[updateFreqControlCount >> Daily Freq]Ad display have reached the limit today!");
                            }

                            freqControl.setDailyFreqCount(dailyFreqCount + 1);
                        }
                    }

                    final int totalFreq = freqControl.getTotalFreqOrDefault(0);
                    if (totalFreq > 0) {
                        doUpdate = true;

                        final int totalFreqCount = freqControl.getTotalFreqCountOrDefault(0);
                        // If the total cap is hit after the daily count was advanced, that change
                        // exists only in memory and is discarded with the throw. Example:
                        // total_freq 10 with count 9 becomes 10; the next call throws.
                        if (totalFreqCount >= totalFreq) {
                            throw new AdException("[updateFreqControlCount >> Total Freq]Ad display have reached the limit!");
                        }

                        freqControl.setTotalFreqCount(totalFreqCount + 1);
                    }

                    if (doUpdate) {
                        // All three counters are written together, so a row with only a total cap
                        // also gets its unchanged daily fields written back.
                        ContentValues values = new ContentValues();
                        values.put("daily_freq_count", freqControl.getDailyFreqCount());
                        values.put("daily_freq_time", freqControl.getDailyFreqTime());
                        values.put("total_freq_count", freqControl.getTotalFreqCount());

                        // The where clause uses the pair read from the joined row, so only that
                        // freq_control row is updated.
                        updateWhere("freq_control",
                                values,
                                "adid = ? and scope_package_name = ? ", new String[]{
                                        String.valueOf(freqControl.getAdId()),
                                        freqControl.getScopePackageName()
                                });
                    }
                }
            } finally {
                CursorMapper.closeCursor(cursor);
            }
        } else {
            CursorMapper.closeCursor(cursor);
        }
    }

    @Override
    public void insert(FreqControl freqControl) throws Throwable {
        // Resolving before insert fills scope_package_name, the column both joins match on.
        freqControl.resolveScopePackageName();
        super.insert(freqControl);
    }

    @Override
    public void insertAll(FreqControl[] freqControls) throws Throwable {
        for (FreqControl freqControl : freqControls) {
            freqControl.resolveScopePackageName();
        }
        super.insertAll(freqControls);
    }

    @Override
    public FreqControl fromCursor(Cursor cursor) {
        return CursorMapper.toFrequencyLimit(cursor);
    }

}
