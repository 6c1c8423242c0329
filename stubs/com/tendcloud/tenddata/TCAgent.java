// Stand-in for the TalkingData SDK's TCAgent (com.tendcloud.tenddata), which no registry serves:
// the members the statistics code calls, keeping every event it is given in memory (EVENTS, one
// "kind:detail" entry per call) instead of sending it.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    public static boolean LOG_ON;
    public static volatile String appId;
    public static volatile String channel;
    public static volatile boolean reportUncaughtExceptions;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static void onPageStart(Context context, String page) {
        EVENTS.add("pageStart:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        EVENTS.add("pageEnd:" + page);
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add("event:" + eventId + "=" + label);
    }
}
