package adsdk.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * The ad cache database: one table per DAO in cache/tables, with the columns those DAOs write.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "ad_cache.db";
    private static final int VERSION = 1;

    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS ad_content (uuid TEXT, adid INTEGER, ad_media_url TEXT, ad_type INTEGER, md5 TEXT, m3u8url TEXT, convermd5 TEXT, converurl TEXT, closetime INTEGER, materialbyte INTEGER, file_md5 TEXT)",
            "CREATE TABLE IF NOT EXISTS ad_placement (placement_id INTEGER, adid INTEGER, freq_scope INTEGER, p_time INTEGER, from_package_name TEXT, scope_package_name TEXT, ad_key TEXT, app_icon_switch TEXT, ad_sign INTEGER, time_stamp INTEGER)",
            "CREATE TABLE IF NOT EXISTS advertisement (adid INTEGER, ad_type INTEGER, clickable INTEGER, click_params TEXT, is_fullscreen INTEGER, open_date INTEGER, close_date INTEGER, seconds INTEGER, settlement TEXT, skip_time INTEGER, is_show_ad INTEGER, url TEXT, ad_position INTEGER, ad_from INTEGER)",
            "CREATE TABLE IF NOT EXISTS app_icon (from_package_name TEXT, app_icon_url TEXT, app_icon_md5 TEXT)",
            "CREATE TABLE IF NOT EXISTS freq_control (adid INTEGER, scope_package_name TEXT, daily_freq INTEGER, daily_freq_count INTEGER, daily_freq_time INTEGER, freq_scope INTEGER, total_freq INTEGER, total_freq_count INTEGER)",
            "CREATE TABLE IF NOT EXISTS location (id INTEGER PRIMARY KEY, location_lat REAL, location_lng REAL)",
            "CREATE TABLE IF NOT EXISTS monitor_cache (uuid TEXT, monitor TEXT, placement_id INTEGER, retry_count INTEGER, package_name TEXT)",
            "CREATE TABLE IF NOT EXISTS monitor (uuid TEXT, placement_id INTEGER, ad_id INTEGER, click_url TEXT, view_url TEXT)",
            "CREATE TABLE IF NOT EXISTS push_app (apid TEXT, app_package TEXT, app_md5 TEXT, opendate TEXT, closedate TEXT)",
            "CREATE TABLE IF NOT EXISTS transmit_request (uuid TEXT, ad_key TEXT, app_version TEXT, display_time INTEGER, duration INTEGER, placement_id INTEGER, retry_count INTEGER, package_name TEXT, is_triggered INTEGER, result_url TEXT, close_date INTEGER, ad_from INTEGER, freq_type INTEGER, daily_freq INTEGER, total_freq INTEGER, ad_position INTEGER, ad_sign INTEGER, ad_id INTEGER)",
    };

    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(DalsariaAdManager.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Closes and deletes the database file; the next getInstance opens a new, empty one. */
    public static void deleteDatabase() {
        synchronized (DatabaseHelper.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
            DalsariaAdManager.getInstance().getApplicationContext().deleteDatabase(NAME);
        }
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
