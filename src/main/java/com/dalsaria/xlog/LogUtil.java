package com.dalsaria.xlog;

public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, Throwable t) {
        Log.d(tag, t);
    }
}
