/*
 * Passes log and error calls straight to the XLog methods of the same names.
 */
package com.dalsaria.xlog;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        XLog.log(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        XLog.error(tag, t);
    }
}
