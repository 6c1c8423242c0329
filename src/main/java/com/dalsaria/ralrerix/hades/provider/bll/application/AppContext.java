package com.dalsaria.ralrerix.hades.provider.bll.application;

import android.app.Application;
import android.content.Context;

import com.dalsaria.ralrerix.hades.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.ralrerix.hades.provider.bll.inject.component.DaggerStatisticsComponent;
import com.dalsaria.ralrerix.hades.provider.bll.inject.component.StatisticsComponent;

/**
 * Process-wide state of the statistics library: the application, its configuration and the
 * injection graph that the interactor, the app statistician and the trackers read.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    /**
     * Read by BaseInteractor (getBus) and AppStatistician; set by start.
     */
    public volatile StatisticsComponent statisticsComponent;
    /**
     * The same graph, read by BaseTracker.getComponent.
     */
    public volatile StatisticsComponent component;

    private volatile ApplicationConfiguration configuration = new ApplicationConfiguration();
    private volatile Application application;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * A debug build talks to the test statistics host, any other build to the production one.
     */
    public static boolean isProduction() {
        return !INSTANCE.configuration.getBuildConfigDebug();
    }

    public AppContext setConfiguration(ApplicationConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Builds the graph before returning, so statisticians initialised right after can be injected
     * whether or not the caller asked for a working thread.
     */
    public void start(Application app, boolean useWorkingThreadForInjecting) {
        application = configuration.getApplication() != null ? configuration.getApplication() : app;
        StatisticsComponent built = DaggerStatisticsComponent.create();
        statisticsComponent = built;
        component = built;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
