package app.ad.sdk.core.common.data.db;

import android.util.Log;

import adsdk.data.db.DatabaseHelper;

/**
 * Wipes the ad cache database, when its rows cannot be cleared one by one or the server calls the
 * device suspicious.
 */
public final class DatabaseCleaner {
    private static final String TAG = "DatabaseCleaner";

    private DatabaseCleaner() {
    }

    public static void deleteDatabase(String reason) {
        Log.w(TAG, "deleting the ad database: " + reason);
        DatabaseHelper.deleteDatabase();
    }
}
