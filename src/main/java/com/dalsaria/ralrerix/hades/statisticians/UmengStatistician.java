/*
 * Umeng backend. initSdk configures the common SDK with the key, channel and device type from
 * UmengConfig, then selects the normal scenario and turns on uncaught-exception capture. Page
 * callbacks are keyed by simple class name, resume and pause forward any context, and events go to
 * MobclickAgent.onEvent.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.content.Context;

import com.dalsaria.ralrerix.hades.config.UmengConfig;
import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng统计
 */

public class UmengStatistician extends EventStatistician {

    private final UmengConfig config;

    public UmengStatistician(UmengConfig umengConfig) {
        config = umengConfig;
    }

    @Override
    protected void initSdk() {
        AppLogger.debug("mroe", getClass().getName() + "--------initStatistician-------umeng: " + AppContext.getInstance().getApplication());
        // UMConfigure.init must come before the MobclickAgent settings that follow; config must be
        // non-null before init() runs.
        UMConfigure.init(AppContext.getInstance().getApplication(), config.appKey, config.channel, config.deviceType, "");
        MobclickAgent.setScenarioType(AppContext.getInstance().getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    @Override
    public void onPageStart(Class c) {
        // Pages are keyed by simple class name, so classes with the same simple name in different
        // packages count as one page. onPageEnd must get the same class to close the page.
        MobclickAgent.onPageStart(c.getSimpleName());
    }

    @Override
    public void onPageEnd(Class c) {
        MobclickAgent.onPageEnd(c.getSimpleName());
    }

    @Override
    public void onResume(Context ctx) {
        // Unlike the TalkingData backend, every context is forwarded, not only activities.
        MobclickAgent.onResume(ctx);
    }

    @Override
    public void onPause(Context ctx) {
        MobclickAgent.onPause(ctx);
    }

    @Override
    public void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void logEventWithValue(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
