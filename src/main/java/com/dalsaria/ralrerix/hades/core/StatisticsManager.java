/*
 * Serves as the process-wide entry point for statistics: callers register Statistician
 * implementations, call init once with the Application, then forward lifecycle and page events and
 * submit events through it. Track methods wrap their arguments in a CustomEventRoot tagged with
 * event type 1, 2 or 3 for the dispatcher, while lifecycle methods loop over the statisticians
 * directly. It also keeps a shared concurrent map of string parameters.
 */
package com.dalsaria.ralrerix.hades.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.DalsariaMarketAppStatisticRoot;
import com.dalsaria.ralrerix.hades.statisticians.Statistician;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsManager {
    /**
     * getParams returns this live map; ConcurrentHashMap rejects null keys and values, so putParam
     * with either throws NullPointerException.
     */
    private ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

    private List<Statistician> statisticians = new ArrayList<>();

    private StatisticsDispatcher dispatcher = new StatisticsDispatcher();

    /**
     * The holder defers creating the singleton until the first getInstance call, and JVM class
     * initialization makes that happen once even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static StatisticsManager instance = new StatisticsManager();
    }

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Call before init: statisticians added later still get lifecycle and page callbacks but are
     * never initialized and never reached by dispatched events.
     */
    public StatisticsManager addStatistician(Statistician statistician) {
        statisticians.add(statistician);
        return this;
    }

    public void init(Application app, boolean isDebug, boolean useWorkingThreadForInjecting) {
        // Runs before the statisticians are initialized, so whatever AppContext sets up is already
        // in place when their init methods run.
        initComponent(app, isDebug, useWorkingThreadForInjecting);
        for (Statistician statistician : statisticians) {
            statistician.init();
        }
        // Adds the current entries to the dispatcher's own list; calling init again would add them
        // a second time.
        dispatcher.addListeners(statisticians);
    }

    private void initComponent(Application app, boolean isDebug, boolean useWorkingThreadForInjecting) {
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration()
                .setApplication(app)
                .setBuildConfigDebug(isDebug))
                .start(app, useWorkingThreadForInjecting);
    }

    public StatisticsManager putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ConcurrentHashMap<String, String> getParams() {
        return params;
    }

    /**
     * The host's start and stop map to each statistician's onResume and onPause.
     */
    public void onStart(@NonNull Context context) {
        for (Statistician statistician : statisticians) {
            statistician.onResume(context);
        }
    }

    public void onStop(@NonNull Context context) {
        for (Statistician statistician : statisticians) {
            statistician.onPause(context);
        }
    }

    public void onPageShow(@NonNull Class pageClass) {
        for (Statistician statistician : statisticians) {
            statistician.onPageStart(pageClass);
        }
    }

    public void onPageHide(@NonNull Class pageClass) {
        for (Statistician statistician : statisticians) {
            statistician.onPageEnd(pageClass);
        }
    }

    /**
     * 页面点击事件上报
     *
     * @param context
     * @param eventDotId 事件名称
     */
    public void trackEvent(Context context, String eventDotId) {
        CustomEventRoot customEventRoot = new CustomEventRoot();
        customEventRoot.setEventDotId(eventDotId);
        // Type 1 makes the dispatcher call logEvent on each EventStatistician with only the id.
        customEventRoot.setEventType(1);
        dispatcher.dispatch(context, customEventRoot, null);
    }


    /**
     * 页面点击事件上报
     *
     * @param context
     * @param eventDotKey   事件名称
     * @param eventDotValue 事件值
     */
    public void trackEventValue(Context context, String eventDotKey, String eventDotValue) {
        CustomEventRoot customEventRoot = new CustomEventRoot();
        customEventRoot.setEventDotKey(eventDotKey);
        customEventRoot.setEventDotValue(eventDotValue);
        // Type 2 routes to logEventWithValue on each EventStatistician.
        customEventRoot.setEventType(2);
        dispatcher.dispatch(context, customEventRoot, null);
    }


    /**
     * 自定义事件上报
     * 常规应用日志上报方法
     *
     * @param context
     */
    public void trackEventMap(Context context, @NonNull Map<String, String> params, String logicalUrl, ResultCallback callback) {
        CustomEventRoot root = new CustomEventRoot();
        root.setLogicalUrl(logicalUrl);
        root.setLogicMap(params);
        // Type 3 sends the map and URL to each AppStatistician's uploadEvent together with the
        // callback.
        root.setEventType(3);
        dispatcher.dispatch(context, root, callback);
    }

    /**
     * 上报市场用到的上报方法
     *
     * @param root
     */
    public void trackAppStatistic(DalsariaMarketAppStatisticRoot root) {
        // Skips event types; only the first registered AppStatistician gets the record.
        dispatcher.dispatchAppStatistic(root);
    }
}
