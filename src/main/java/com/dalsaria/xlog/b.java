package com.dalsaria.xlog;

public final class b {

    private b() {
    }

    /** Logs an error with its throwable. */
    public static void a(String tag, Throwable t) {
        XLog.e(tag, t);
    }
}
