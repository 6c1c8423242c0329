/*
 * Static wrappers that send each message to android.util.Log at debug, info, warning or error
 * level. Every message passes through String.valueOf, so a null message is logged as the text
 * "null". log and error are aliases for d and e.
 */
package com.dalsaria.xlog;

/**
 * The app's log facade; every line goes to {@link android.util.Log}.
 */
public final class XLog {

    private XLog() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The throwable's own string serves as the message, and passing it again makes Log append
        // its stack trace.
        android.util.Log.e(tag, String.valueOf(t), t);
    }

    public static void error(String tag, Throwable t) {
        e(tag, t);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        android.util.Log.d(tag, String.valueOf(msg), t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }
}
