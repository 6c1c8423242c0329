// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
// serves: the members the statistics code calls, keeping every event it is given in memory
// (EVENTS, one "kind:detail" entry per call) instead of sending it.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    public static volatile EScenarioType scenarioType;
    public static volatile boolean catchUncaughtExceptions;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onPageStart(String page) {
        EVENTS.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        EVENTS.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        EVENTS.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        EVENTS.add("event:" + eventId + "=" + value);
    }
}
