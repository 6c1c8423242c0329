package com.dalsaria.xlog;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        XLog.d(tag, msg);
    }
}
