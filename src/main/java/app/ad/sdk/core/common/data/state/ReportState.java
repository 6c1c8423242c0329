package app.ad.sdk.core.common.data.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * What the ad SDK has already told its server, kept across starts: whether the device was
 * reported, and the last SDK switch answer (its state and when to ask again).
 */
public final class ReportState {
    private static final String PREFS = "ad_report_state";
    private static final String REPORTED = "reported";
    private static final String SWITCH_NEXT_TIME = "switch_next_time";
    private static final String SWITCH_STATE = "switch_state";

    private ReportState() {
    }

    private static SharedPreferences prefs() {
        return DalsariaAdManager.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isReported() {
        return prefs().getBoolean(REPORTED, false);
    }

    public static void setReported(boolean reported) {
        prefs().edit().putBoolean(REPORTED, reported).apply();
    }

    public static void markReported() {
        setReported(true);
    }

    /** True when no switch answer is kept or the time it gave for asking again has come. */
    public static boolean isSwitchRequestNeeded() {
        SharedPreferences prefs = prefs();
        return !prefs.contains(SWITCH_STATE)
                || System.currentTimeMillis() >= prefs.getLong(SWITCH_NEXT_TIME, 0L);
    }

    /** Keeps the switch answer: the time to ask again (ms) and the state (0 = registered). */
    public static void saveSwitchResult(Long nextTime, int state) {
        prefs().edit()
                .putLong(SWITCH_NEXT_TIME, nextTime == null ? 0L : nextTime)
                .putInt(SWITCH_STATE, state)
                .apply();
    }

    /** True when the kept switch answer says registered. */
    public static boolean isSwitchStateCached() {
        return prefs().getInt(SWITCH_STATE, -1) == 0;
    }
}
