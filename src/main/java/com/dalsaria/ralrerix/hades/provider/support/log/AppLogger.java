/*
 * log and debug both write at debug level; error writes the throwable's text along with its stack
 * trace.
 */
package com.dalsaria.ralrerix.hades.provider.support.log;

import android.util.Log;

/**
 * Log facade of the statistics library; goes to {@link android.util.Log}.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
