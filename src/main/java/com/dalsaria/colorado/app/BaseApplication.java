package com.dalsaria.colorado.app;

import android.app.Application;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.component.AppComponent;
import com.dalsaria.colorado.component.DaggerAppComponent;
import com.dalsaria.colorado.download.DownloadEventReporter;
import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.colorado.util.ContextUtils;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.leard.market.provider.dal.channel.ChannelHelper;
import com.dalsaria.leard.market.provider.dal.db.helper.DatabaseManager;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.ralrerix.hades.core.StatisticsManager;
import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.ralrerix.hades.config.AppKeyConfig;
import com.dalsaria.ralrerix.hades.config.UmengConfig;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;
import com.dalsaria.ralrerix.hades.statisticians.TalkingDataStatistician;
import com.dalsaria.ralrerix.hades.statisticians.UmengStatistician;
import com.dalsaria.ralrerix.hades.statisticians.crash.bugly.BuglyRoot;
import com.dalsaria.ralrerix.hades.statisticians.crash.bugly.BuglyStatistician;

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

    /** The colorado graph (download manager and login interactors). */
    public AppComponent appGraph;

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
        // The market's data graph, request interceptors and receivers.
        AppContextHolder.getInstance().init(new ApplicationConfiguration().setApplication(this)
                .setBuildConfigDebug(isDebugMode()).setVersionCode(getVersionCode())
                .setVersionName(getVersionName()));
        // The colorado graph, that colorado/util/AppDownloadManager injects itself from.
        appGraph = DaggerAppComponent.builder().setCoreModule(component).build();
        if (ContextUtils.isMainProcess(this)) {
            // The market database and the download engine.
            DatabaseManager.getInstance().a("market.db");
            PhrikeRepositoryImpl.getInstance().init(this, new DownloadEventReporter());
        }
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
        // The statistics services issue the app keys; the tree holds none.
        String channel = ChannelHelper.getChannel();
        BuglyRoot buglyRoot = new BuglyRoot();
        buglyRoot.setChannel(channel);
        buglyRoot.setDeviceId(DeviceIdUtil.getDeviceId(this));
        StatisticsManager.getInstance().addStatistician(new AppStatistician())
                .addStatistician(new UmengStatistician(new UmengConfig(null, channel, UmengConfig.TYPE_TV)))
                .addStatistician(new TalkingDataStatistician(new AppKeyConfig(null, channel)))
                .addStatistician(new BuglyStatistician(buglyRoot))
                .init(this, isDebugMode(), false);
        // The ad service issues the app key and secret; the tree holds none, and the ad hub's
        // stand-in needs none.
        DalsariaAdManager.getInstance().init(this, null, null, ChannelHelper.getChannel());
    }

    protected abstract int getVersionCode();

    @NonNull
    protected abstract String getVersionName();

    public abstract boolean isDebugMode();
}
