package com.dalsaria.xlog;

/**
 * Log calls of the device helpers, passed on to {@link android.util.Log}.
 */
public final class Log {

    private Log() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        XLog.d(tag, msg);
    }

    public static void d(String tag, Throwable t) {
        android.util.Log.d(tag, String.valueOf(t), t);
    }

    public static void e(String tag, String msg, Throwable t) {
        XLog.logError(tag, msg, t);
    }
}
