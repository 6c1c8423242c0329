package com.dalsaria.leard.market.provider.bll.application;

import android.app.Application;
import android.content.Context;

import com.dalsaria.agreement.ui.util.SPUtils;
import com.dalsaria.colorado.receiver.NetworkChangeReceiver;
import com.dalsaria.colorado.receiver.PackageChangeReceiver;
import com.dalsaria.colorado.receiver.ReceiverRegistry;
import com.dalsaria.leard.market.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.leard.market.provider.bll.application.configuration.interceptor.HeaderInterceptor;
import com.dalsaria.leard.market.provider.bll.application.configuration.interceptor.SignInterceptor;
import com.dalsaria.leard.market.provider.bll.application.configuration.interceptor.PoliceBlockInterceptor;
import com.dalsaria.leard.market.provider.bll.application.configuration.interceptor.ResponseLogInterceptor;
import com.dalsaria.leard.market.provider.bll.application.configuration.interceptor.RetryInterceptor;
import com.dalsaria.leard.market.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.leard.market.provider.bll.inject.component.DaggerPrefsComponent;
import com.dalsaria.leard.market.provider.bll.inject.component.PrefsComponent;
import com.dalsaria.leard.market.provider.bll.inject.component.AppComponent;
import com.dalsaria.leard.market.provider.bll.inject.component.DaggerAppComponent;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SilenceEntity;
import com.allalor.dal.request.RequestConfig;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dorlato.pro.url.ServerFlags;

/**
 * The market's application state: the application, its prefs graph and data graph (HTTP client,
 * database, files, downloads, installer), the current user and the silent-install whitelist. init
 * starts what nothing else starts: the two graphs, the request interceptors and the package and
 * network receivers.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private ApplicationConfiguration configuration = new ApplicationConfiguration();

    /** Set once a request finds the device's language is Chinese. */
    private static volatile boolean chinese;

    public PrefsComponent prefsComponent;

    public AppComponent appComponent;

    /** The current user, as the data graph keeps it. */
    public final UserStore userStore = new UserStore();

    private SilenceEntity silenceEntity;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    /** Starts the market's state for the application the configuration names. */
    public void init(ApplicationConfiguration configuration) {
        this.configuration = configuration;
        Application application = configuration.getApplication();
        // A test-server choice stored by TestActivity survives restarts.
        ServerFlags.testServerEnabled = "test".equals(SPUtils.get(application, ServerFlags.testServerModeKey, ""));
        SchedulerConfig.initSchedulers();
        buildGraphs();
        // The market's entities are parsed with its own type adapters.
        RequestConfig.getInstance().setGson(GsonProvider.getTypeAdaptedGson());
        RequestConfig.getInstance()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new ResponseLogInterceptor())
                .addInterceptor(new PoliceBlockInterceptor())
                .addInterceptor(new RetryInterceptor());
        ReceiverRegistry.getInstance()
                .register(application, new PackageChangeReceiver())
                .register(application, new NetworkChangeReceiver());
    }

    private void buildGraphs() {
        prefsComponent = DaggerPrefsComponent.create();
        appComponent = DaggerAppComponent.builder().setAppDependencies(prefsComponent).build();
    }

    public ApplicationConfiguration getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return configuration.getApplication();
    }

    public Application getApplication() {
        return configuration.getApplication();
    }

    public static boolean isDebug() {
        return instance.isDebugMode();
    }

    public static void setChinese(boolean isChinese) {
        chinese = isChinese;
    }

    public boolean isTestServer() {
        return ServerFlags.testServerEnabled;
    }

    public boolean isDebugMode() {
        return configuration.isBuildConfigDebug();
    }

    /**
     * The logged-in user's id as text (it names the user's files and prefs), or defaultValue for
     * the guest and before the data graph exists.
     */
    public String getUserId(long defaultValue) {
        long id = defaultValue;
        if (appComponent != null) {
            User user = appComponent.provideAppInteractor().getUser();
            id = user.isNotGuest() ? user.getUserIdOrDefault(defaultValue) : defaultValue;
        }
        return String.valueOf(id);
    }

    public SilenceEntity getSilenceEntity() {
        return silenceEntity;
    }

    public void setSilenceEntity(SilenceEntity silenceEntity) {
        this.silenceEntity = silenceEntity;
    }

    /**
     * Forgets the user and the whitelist and builds both graphs anew, so that the next screens
     * start from a clean state (used before the app restarts itself).
     */
    public void clearAppState() {
        if (appComponent != null) {
            appComponent.provideAppInteractor().clearUser();
        }
        silenceEntity = null;
        buildGraphs();
    }

    /** Gives the current user: userStore.getUserInteractor().getCurrentUser(). */
    public class UserStore {
        public UserStore getUserInteractor() {
            return this;
        }

        public User getCurrentUser() {
            return appComponent == null ? User.GUEST_USER : appComponent.provideAppInteractor().getUser();
        }
    }
}
