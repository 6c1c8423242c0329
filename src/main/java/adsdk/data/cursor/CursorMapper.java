/*
 * Maps the current row of a cursor over one of the ad cache tables into a fresh model, reading
 * each field from a named column, and closes cursors. Every read goes through index, so a column
 * missing from the query, or holding NULL, passes null to the setter instead of throwing. The
 * cursor must already be on a row and is never moved.
 */
package adsdk.data.cursor;

import android.database.Cursor;

import java.util.UUID;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import ad.model.AdEntry;
import ad.model.AdItem;
import ad.model.AdPlacement;
import ad.model.AppInfo;
import ad.model.AppMaterial;
import ad.model.ClickInfo;
import ad.model.FreqControl;
import ad.model.LocationInfo;

/**
 * Reads the rows of the ad cache tables back into their models (the columns each table's
 * toFullValues writes; a column that is absent or NULL leaves the field unset), and small cursor
 * helpers.
 */
public final class CursorMapper {
    private CursorMapper() {
    }

    /** A new id for a record that is stored. */
    public static String generateUuid() {
        // A random UUID as a 36 character string with hyphens.
        return UUID.randomUUID().toString();
    }

    public static void closeCursor(Cursor cursor) {
        // Accepts null and already closed cursors, so it can run in a finally block after a
        // partial read.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * adid and closetime are read as longs, ad_type and materialbyte as ints, and the rest as
     * strings.
     */
    public static AdContent toMaterialInfo(Cursor cursor) {
        AdContent m = new AdContent();
        m.setUuid(getString(cursor, "uuid"));
        m.setAdId(getLong(cursor, "adid"));
        m.setAdMediaUrl(getString(cursor, "ad_media_url"));
        m.setConverMd5(getString(cursor, "convermd5"));
        m.setConverUrl(getString(cursor, "converurl"));
        m.setM3u8Url(getString(cursor, "m3u8url"));
        m.setAdType(getInt(cursor, "ad_type"));
        m.setMd5(getString(cursor, "md5"));
        m.setCloseTime(getLong(cursor, "closetime"));
        m.setFileLength(getInt(cursor, "materialbyte"));
        return m;
    }

    public static AdPlacement toAdScopeInfo(Cursor cursor) {
        AdPlacement m = new AdPlacement();
        m.setPlacementId(getLong(cursor, "placement_id"));
        m.setAdId(getLong(cursor, "adid"));
        m.setFreqScope(getInt(cursor, "freq_scope"));
        m.setPTime(getLong(cursor, "p_time"));
        m.setFromPackageName(getString(cursor, "from_package_name"));
        m.setScopePackageName(getString(cursor, "scope_package_name"));
        m.setAdKey(getString(cursor, "ad_key"));
        m.setAppIconSwitch(getString(cursor, "app_icon_switch"));
        m.setTimeStamp(getLong(cursor, "time_stamp"));
        return m;
    }

    /**
     * Flags such as clickable, is_fullscreen and is_show_ad come back as Integers, and a NULL
     * column leaves them null.
     */
    public static AdDisplayInfo toAdDisplayInfo(Cursor cursor) {
        AdDisplayInfo m = new AdDisplayInfo();
        m.setAdId(getLong(cursor, "adid"));
        m.setAdType(getInt(cursor, "ad_type"));
        m.setClickable(getInt(cursor, "clickable"));
        m.setClickParams(getString(cursor, "click_params"));
        m.setIsFullscreen(getInt(cursor, "is_fullscreen"));
        m.setOpenDate(getLong(cursor, "open_date"));
        m.setCloseDate(getLong(cursor, "close_date"));
        m.setSeconds(getInt(cursor, "seconds"));
        m.setSettlement(getString(cursor, "settlement"));
        m.setSkipTime(getInt(cursor, "skip_time"));
        m.setShowAd(getInt(cursor, "is_show_ad"));
        m.setUrl(getString(cursor, "url"));
        m.setAdPosition(getInt(cursor, "ad_position"));
        m.setAdFrom(getInt(cursor, "ad_from"));
        return m;
    }

    /**
     * The AppInfo constructor first fills fromPackageName from the manager. The from_package_name
     * column then overwrites it, with null when that column is absent or NULL.
     */
    public static AppInfo toAppIconInfo(Cursor cursor) {
        AppInfo m = new AppInfo();
        m.setIconUrl(getString(cursor, "app_icon_url"));
        m.setIconMd5(getString(cursor, "app_icon_md5"));
        m.setFromPackageName(getString(cursor, "from_package_name"));
        return m;
    }

    /**
     * Reads the limits and their counters as ints; daily_freq_time is read as a long.
     */
    public static FreqControl toFrequencyLimit(Cursor cursor) {
        FreqControl m = new FreqControl();
        m.setAdId(getLong(cursor, "adid"));
        m.setScopePackageName(getString(cursor, "scope_package_name"));
        m.setDailyFreq(getInt(cursor, "daily_freq"));
        m.setDailyFreqCount(getInt(cursor, "daily_freq_count"));
        m.setDailyFreqTime(getLong(cursor, "daily_freq_time"));
        m.setFreqScope(getInt(cursor, "freq_scope"));
        m.setTotalFreq(getInt(cursor, "total_freq"));
        m.setTotalFreqCount(getInt(cursor, "total_freq_count"));
        return m;
    }

    /**
     * A missing coordinate stays null rather than 0.0, so an unset location can be told apart from
     * one at latitude 0.
     */
    public static LocationInfo toLocationInfo(Cursor cursor) {
        LocationInfo m = new LocationInfo();
        m.setLat(getDouble(cursor, "location_lat"));
        m.setLng(getDouble(cursor, "location_lng"));
        m.setId(getInt(cursor, "id"));
        return m;
    }

    /**
     * Reads the uuid, placement_id, retry_count and package_name columns that toAdSuccessRecord
     * also reads, plus monitor.
     */
    public static AdEntry toMonitorTask(Cursor cursor) {
        AdEntry m = new AdEntry();
        m.setUuid(getString(cursor, "uuid"));
        m.setMonitor(getString(cursor, "monitor"));
        m.setPlacementId(getLong(cursor, "placement_id"));
        m.setRetryCount(getInt(cursor, "retry_count"));
        m.setPackageName(getString(cursor, "package_name"));
        return m;
    }

    /**
     * This table names its ad column ad_id, not adid as in the media, placement and display rows.
     */
    public static ClickInfo toClickInfo(Cursor cursor) {
        ClickInfo m = new ClickInfo();
        m.setUuid(getString(cursor, "uuid"));
        m.setPlacementId(getLong(cursor, "placement_id"));
        m.setAdId(getLong(cursor, "ad_id"));
        m.setClickUrl(getString(cursor, "click_url"));
        m.setViewUrl(getString(cursor, "view_url"));
        return m;
    }

    /**
     * opendate and closedate are read as strings here, whereas toAdDisplayInfo reads open_date and
     * close_date as longs.
     */
    public static AppMaterial toAppRecord(Cursor cursor) {
        AppMaterial m = new AppMaterial();
        m.setApid(getString(cursor, "apid"));
        m.setAppPackage(getString(cursor, "app_package"));
        m.setAppMd5(getString(cursor, "app_md5"));
        m.setOpenDate(getString(cursor, "opendate"));
        m.setCloseDate(getString(cursor, "closedate"));
        return m;
    }

    /**
     * close_date is read as an int here.
     */
    public static AdItem toAdSuccessRecord(Cursor cursor) {
        AdItem m = new AdItem();
        m.setUuid(getString(cursor, "uuid"));
        m.setAdKey(getString(cursor, "ad_key"));
        m.setAppVersion(getString(cursor, "app_version"));
        m.setDisplayTime(getLong(cursor, "display_time"));
        m.setDuration(getInt(cursor, "duration"));
        m.setPlacementId(getLong(cursor, "placement_id"));
        m.setRetryCount(getInt(cursor, "retry_count"));
        m.setPackageName(getString(cursor, "package_name"));
        m.setIsTriggered(getInt(cursor, "is_triggered"));
        m.setResultUrl(getString(cursor, "result_url"));
        m.setCloseDate(getInt(cursor, "close_date"));
        m.setFreqType(getInt(cursor, "freq_type"));
        m.setAdPosition(getInt(cursor, "ad_position"));
        m.setAdSign(getInt(cursor, "ad_sign"));
        m.setAdId(getLong(cursor, "ad_id"));
        return m;
    }

    /**
     * Gives -1 both for a column absent from the result set and for a NULL value, so the typed
     * getters below share one null case. For example, a query selecting only adid leaves every
     * other field null.
     */
    private static int index(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i >= 0 && !cursor.isNull(i) ? i : -1;
    }

    private static String getString(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getString(i);
    }

    /**
     * Boxing to Integer lets null stand for absent, rather than the 0 that getInt would give for
     * NULL.
     */
    private static Integer getInt(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getInt(i);
    }

    private static Long getLong(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getLong(i);
    }

    private static Double getDouble(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getDouble(i);
    }
}
