/*
 * Static log wrapper using one tag: debug lines are dropped until setDebugEnabled(true) is called,
 * while info lines are always logged.
 */
package com.dalsaria.carpo.util;

import android.util.Log;

/**
 * The installer's log; debug lines only when enabled.
 */
public class Logger {
    private static final String TAG = "carpo";
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
