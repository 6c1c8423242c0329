/*
 * TalkingData backend. initSdk starts the agent with the key and channel from AppKeyConfig and
 * turns on uncaught-exception reporting and agent logging. Page tracking is driven by onResume and
 * onPause on activities rather than by the class-based page callbacks, and events are forwarded to
 * TCAgent.onEvent.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.ralrerix.hades.config.AppKeyConfig;
import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.tendcloud.tenddata.TCAgent;

/**
 * TalkingData统计
 */

public class TalkingDataStatistician extends EventStatistician {

    /**
     * Supplies appKey and channel to TCAgent.init, so it must be non-null before init() runs.
     */
    private final AppKeyConfig config;

    public TalkingDataStatistician(AppKeyConfig appKeyConfig) {
        config = appKeyConfig;

    }

    @Override
    protected void initSdk() {
        AppLogger.debug("mroe", getClass().getName() + "--------initStatistician-------talkingdata: " + AppContext.getInstance().getApplication());
        TCAgent.init(AppContext.getInstance().getApplication(), config.appKey, config.channel);
        // The agent also reports uncaught exceptions and logs its own activity.
        TCAgent.setReportUncaughtExceptions(true);
        TCAgent.LOG_ON = true;
    }

    /**
     * Left empty because pages are timed in onResume and onPause; recording them here as well
     * would count each page twice.
     */
    @Override
    public void onPageStart(Class c) {
    }

    @Override
    public void onPageEnd(Class c) {
    }

    @Override
    public void onResume(Context ctx) {
        // Contexts that are not activities are ignored. A page is named by the activity's simple
        // class name, so onResume and onPause of the same activity pair up under one name.
        if (ctx instanceof Activity) {
            TCAgent.onPageStart(ctx, ctx.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause(Context ctx) {
        if (ctx instanceof Activity) {
            TCAgent.onPageEnd(ctx, ctx.getClass().getSimpleName());
        }
    }

    @Override
    public void logEvent(Context context, String eventId) {
        TCAgent.onEvent(context, eventId);
    }

    @Override
    public void logEventWithValue(Context context, String eventId, String value) {
        TCAgent.onEvent(context, eventId, value);
    }
}
