// Stand-in for the Bugly SDK's CrashReport (com.tencent.bugly.crashreport), which no registry
// serves: initCrashReport(..), setUserId(..) and UserStrategy, keeping the settings in memory;
// once initialised it records uncaught exceptions in CRASHES and hands them on to the previous
// handler instead of uploading them.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {
    public static final List<Throwable> CRASHES = new CopyOnWriteArrayList<>();
    public static volatile String appId;
    public static volatile String userId;
    public static volatile UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CRASHES.add(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static class UserStrategy {
        private String appChannel;
        private String deviceID;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

    }
}
