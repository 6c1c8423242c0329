package com.dalsaria.colorado.app;

import android.app.Application;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;

/**
 * Base of the app's Application. onCreate publishes the instance, builds the core dependency
 * (component) and runs initExtras, where subclasses set up routing and their managers. Statistics
 * and ads start only in initAds, which the splash calls once the user has agreed to the privacy
 * agreement; until then agreed stays false.
 */
public abstract class BaseApplication extends Application {

    public static BaseApplication sInstance;
    public static BaseApplication instance;

    /** The core dependency of the interactor graph (AppRouter passes it on). */
    public CoreModule component;

    /** True once the user has agreed; statistics are reported only then. */
    public boolean agreed;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        instance = this;
        component = new CoreModule(this);
        // The download engine keeps its files under this application's storage.
        AppConfig.getInstance().init(this);
        // Started here once those parts compile (they wait on other parts of the tree):
        // - the market's data graph, request interceptors and receivers:
        //   AppContextHolder.getInstance().init(new ApplicationConfiguration().setApplication(this)
        //           .setBuildConfigDebug(isDebugMode()).setVersionCode(getVersionCode())
        //           .setVersionName(getVersionName()));
        // - the colorado graph, in a field "public AppComponent appGraph" that
        //   colorado/util/AppDownloadManager injects itself from:
        //   appGraph = DaggerAppComponent.builder().setCoreModule(component).build();
        // LEAD NOTE for h12 (from h6, storage/downloads; remove this note when done): once AppContextHolder
        // has the context, in the main process start the database, the download engine and the receivers:
        //   DatabaseManager.getInstance().a("market.db");   // opens the DB, creates the 4 tables
        //   PhrikeRepositoryImpl.getInstance().init(this, new DownloadEventReporter());
        //   ReceiverRegistry.getInstance().register(this, new PackageChangeReceiver()).register(this, new NetworkChangeReceiver());
        // appGraph is colorado.component.AppComponent built with
        //   DaggerAppComponent.builder().interactorModule(new com.dalsaria.colorado.module.InteractorModule()).
        // Launcher's device part (h6): Robolectric runs no started service: hand each getNextStartedService()
        // intent for PhrikeDownloadService to one Robolectric.buildService(..) instance via onStartCommand, then
        // idle the main looper (PhrikeDownloadTest does this). Install: ACTION_VIEW with the apk mime type ->
        // find the package through PhrikeRepositoryImpl.getInstance().getAll() by file path, add it to the shadow
        // package manager, send PACKAGE_ADDED. Uninstall: ACTION_DELETE package:x -> remove, send PACKAGE_REMOVED.
        // h2: the market SchedulerConfig needs a market SchedulerExecutors (IO, SINGLE) (hades has its own, package-private).
        initExtras();
    }

    /**
     * Extras set up after the core dependency exists. Subclasses call super first.
     */
    protected void initExtras() {
    }

    /**
     * Called after consent: from now on statistics are reported and ads may be shown.
     */
    public void initAds() {
        agreed = true;
        StatisticsManager.getInstance().addStatistician(new AppStatistician())
                .init(this, isDebugMode(), false);
    }

    protected abstract int getVersionCode();

    @NonNull
    protected abstract String getVersionName();

    public abstract boolean isDebugMode();
}
