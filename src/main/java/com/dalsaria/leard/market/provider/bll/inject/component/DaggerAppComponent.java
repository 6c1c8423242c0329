/*
 * Builds and hands out the object graph behind AppComponent. Builder collects module instances and
 * the required PrefsComponent, and build() fills in defaults before calling the private
 * constructor. The constructor runs initialize, which stores one provider per binding in fields
 * and then creates the members injectors from those fields. Provision methods read a provider
 * field, and inject methods pass the target to the matching injector. Preferences are the one
 * binding read through the PrefsComponent on every use rather than cached here.
 */
package com.dalsaria.leard.market.provider.bll.inject.component;

import com.dalsaria.leard.market.provider.bll.inject.db.DbModule;
import com.dalsaria.leard.market.provider.bll.inject.db.ProvideAppDaoFactory;
import com.dalsaria.leard.market.provider.bll.inject.db.ProvideCategoryDaoFactory;
import com.dalsaria.leard.market.provider.bll.inject.db.ProvideDownloadDaoFactory;
import com.dalsaria.leard.market.provider.bll.inject.db.ProvideHistoryDaoFactory;
import com.dalsaria.leard.market.provider.bll.inject.file.FileModule;
import com.dalsaria.leard.market.provider.bll.inject.file.ProvideFileStoreFactory;
import com.dalsaria.leard.market.provider.bll.inject.http.HttpClientFactory;
import com.dalsaria.leard.market.provider.bll.inject.http.HttpClientModule;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.installer.InstallerModule;
import com.dalsaria.leard.market.provider.bll.inject.installer.InstallerModuleFactory;
import com.dalsaria.leard.market.provider.bll.inject.interactor.InteractorModule;
import com.dalsaria.leard.market.provider.bll.inject.interactor.InteractorModuleFactory;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeModule;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryFactory;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.prefs.UserPrefsModule;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppCommentInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppCommentInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDetailInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInfoInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadManagerImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppTopicInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.NetInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.PrefsInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.SearchInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.SplashAboutInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppRecommendInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.SplashInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.SplashInteractorMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.app.UserInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.UserInteractorImplMembersInjector;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.file.FileLocator;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;
import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;
import user.provider.account.impl.UserServiceImpl;
import user.provider.account.impl.UserServiceMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AppComponent. Every module binding is wrapped in DoubleCheck, which gives one instance per
 * DaggerAppComponent. Two components, even built from the same Builder, each hold their own
 * instances.
 */
public final class DaggerAppComponent implements AppComponent {
    private static final boolean $assertionsOff = true;
    /**
     * Shared by every members injector except statsInjector, and returned by provideHttpClient, so
     * all of them see one RequestFactory per component.
     */
    private Provider<RequestFactory> httpClientProvider;
    /**
     * Read only by installInjector and provideAppDao.
     */
    private Provider<AppDao> appDaoProvider;
    /**
     * Holds an AppUpdateDaoApi made by ProvideCategoryDaoFactory. It feeds themeInjector,
     * updateInjector and provideCategoryDao.
     */
    private Provider<AppUpdateDaoApi> categoryDaoProvider;
    /**
     * Only updateInjector and provideHistoryDao read this provider.
     */
    private Provider<HistoryDao> historyDaoProvider;
    /**
     * Only userInjector, for AppDetailInteractor, and provideDownloadDao read this provider.
     */
    private Provider<DownloadDao> downloadDaoProvider;
    /**
     * Built from InteractorModule. Used by installInjector and handed out by provideAppInteractor.
     */
    private Provider<CurrentUserInteractor> appInteractorProvider;
    /**
     * No injector takes this provider. The FileLocator is reached only through provideFileStore.
     */
    private Provider<FileLocator> fileStoreProvider;
    /**
     * Read by installInjector, statsInjector, updateInjector, searchInjector and statsInjector2.
     * Unlike the fields above, it holds no cached instance.
     */
    private Provider<PrefsHelper> prefsProvider;
    /**
     * Field names do not match their targets (installInjector serves UserInteractorImpl,
     * statsInjector2 serves AppRecommendInteractor). Go by the type parameter, not the name.
     */
    private MembersInjector<UserInteractorImpl> installInjector;
    /**
     * Built from PrefsInteractorMembersInjector, so SplashAboutInteractor receives only the
     * preferences binding.
     */
    private MembersInjector<SplashAboutInteractor> statsInjector;
    private MembersInjector<AppDetailInteractor> userInjector;
    /**
     * Assigned midway through initialize, after the first three injectors, which do not take it,
     * and before themeInjector and updateInjector, which do.
     */
    private Provider<PhrikeRepositoryImpl> phrikeServiceProvider;
    /**
     * Holds the CarpoInstaller made from the InstallerModule stored in Builder.configModule.
     */
    private Provider<CarpoInstaller> configProvider;
    private MembersInjector<AppDownloadManagerImpl> themeInjector;
    private MembersInjector<SearchInteractorImpl> pingInjector;
    private MembersInjector<UserServiceImpl> userRepositoryInjector;
    private MembersInjector<AppCommentInteractor> logInjector;
    private MembersInjector<MineAppInteractorImpl> updateInjector;
    private MembersInjector<AppTopicInteractor> cacheCleanInjector;
    private MembersInjector<AppDownloadInfoInteractor> imageInjector;
    private MembersInjector<SplashInteractorImpl> searchInjector;
    private MembersInjector<AppRecommendInteractor> statsInjector2;

    /**
     * Reached only from Builder.build, which has already checked that appDependencies is set, so
     * initialize can read it without a check.
     */
    private DaggerAppComponent(Builder builder) {
        // $assertionsOff is fixed at true, so this check never fires. The private constructor is
        // reached only from Builder.build, which passes itself.
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with no modules set. setAppDependencies must be called
     * before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each injector captures the provider fields as they stand at its create call,
     * so a provider must be assigned before any injector that takes it. Moving an assignment lower
     * would hand that injector null.
     */
    private void initialize(Builder builder) {
        // DoubleCheck caches the first get() result and may be called from several threads. The
        // factory underneath runs at most once.
        this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(builder.httpModule));
        // All four DAO factories receive the same DbModule instance, but each DAO gets its own
        // DoubleCheck, so each type is cached on its own.
        this.appDaoProvider = DoubleCheck.provider(ProvideAppDaoFactory.create(builder.dbModule));
        this.categoryDaoProvider = DoubleCheck.provider(ProvideCategoryDaoFactory.create(builder.dbModule));
        this.historyDaoProvider = DoubleCheck.provider(ProvideHistoryDaoFactory.create(builder.dbModule));
        this.downloadDaoProvider = DoubleCheck.provider(ProvideDownloadDaoFactory.create(builder.dbModule));
        this.appInteractorProvider = DoubleCheck.provider(InteractorModuleFactory.create(builder.interactorModule));
        this.fileStoreProvider = DoubleCheck.provider(ProvideFileStoreFactory.create(builder.fileModule));
        // This one is not wrapped in DoubleCheck. Every get() asks PrefsComponent.providePrefs()
        // again, so that component's instance rules apply, not this one's scope.
        this.prefsProvider = new PrefsProvider(builder.appDependencies);
        // Injectors are created once here and reused. Each injectMembers call assigns fresh get()
        // results, and for DoubleCheck providers those are the same shared instances.
        this.installInjector = UserInteractorImplMembersInjector.create(this.prefsProvider, this.appDaoProvider, this.appInteractorProvider, this.httpClientProvider);
        // SplashAboutInteractor gets preferences only. No network or DAO binding reaches it.
        this.statsInjector = PrefsInteractorMembersInjector.create(this.prefsProvider);
        // AppDetailInteractor receives the HTTP client and the download DAO, and no other binding.
        this.userInjector = AppDetailInteractorMembersInjector.create(this.httpClientProvider, this.downloadDaoProvider);
        // These two must stay above themeInjector and updateInjector, the only injectors that take
        // phrikeServiceProvider and configProvider.
        this.phrikeServiceProvider = DoubleCheck.provider(PhrikeRepositoryFactory.create(builder.phrikeModule));
        this.configProvider = DoubleCheck.provider(InstallerModuleFactory.create(builder.configModule));
        // AppDownloadManagerImpl receives Phrike repository, category DAO, installer and HTTP
        // client, in that argument order. Reordering the arguments would not compile only where
        // the types differ.
        this.themeInjector = AppDownloadInteractorMembersInjector.create(this.phrikeServiceProvider, this.categoryDaoProvider, this.configProvider, this.httpClientProvider);
        // Injector classes do not follow target names. SearchInteractorImpl uses
        // NetInteractorMembersInjector, and AppRecommendInteractor uses
        // PrefsInteractorMembersInjector.
        this.pingInjector = NetInteractorMembersInjector.create(this.httpClientProvider);
        // UserServiceImpl lives in another package but still shares this component's single
        // RequestFactory.
        this.userRepositoryInjector = UserServiceMembersInjector.create(this.httpClientProvider);
        this.logInjector = AppCommentInteractorMembersInjector.create(this.httpClientProvider);
        // Needs six providers, so all of them must already be assigned above this line.
        this.updateInjector = MineAppInteractorMembersInjector.create(this.phrikeServiceProvider, this.categoryDaoProvider, this.configProvider, this.httpClientProvider, this.historyDaoProvider, this.prefsProvider);
        this.cacheCleanInjector = AppTopicInteractorMembersInjector.create(this.httpClientProvider);
        this.imageInjector = AppDownloadInfoInteractorMembersInjector.create(this.httpClientProvider);
        // Both this injector and statsInjector2 pair the cached HTTP client with the uncached
        // preferences provider.
        this.searchInjector = SplashInteractorMembersInjector.create(this.httpClientProvider, this.prefsProvider);
        this.statsInjector2 = AppRecommendInteractorMembersInjector.create(this.httpClientProvider, this.prefsProvider);
    }

    /**
     * Each provision method below returns the DoubleCheck-cached instance. Repeated calls give the
     * same object for this component.
     */
    @Override
    public RequestFactory provideHttpClient() {
        // The first call runs HttpClientFactory against the builder's HttpClientModule. Later
        // calls, and every injector, get that same object.
        return this.httpClientProvider.get();
    }

    @Override
    public AppDao provideAppDao() {
        return this.appDaoProvider.get();
    }

    @Override
    public AppUpdateDaoApi provideCategoryDao() {
        return this.categoryDaoProvider.get();
    }

    @Override
    public HistoryDao provideHistoryDao() {
        return this.historyDaoProvider.get();
    }

    @Override
    public DownloadDao provideDownloadDao() {
        return this.downloadDaoProvider.get();
    }

    @Override
    public CurrentUserInteractor provideAppInteractor() {
        return this.appInteractorProvider.get();
    }

    @Override
    public FileLocator provideFileStore() {
        return this.fileStoreProvider.get();
    }

    @Override
    public void inject(SplashAboutInteractor interactor) {
        // Injecting the same object twice assigns its fields again. Cached bindings come back
        // identical, and preferences come from whatever PrefsComponent returns at that moment.
        this.statsInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppTopicInteractor interactor) {
        this.cacheCleanInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppCommentInteractor interactor) {
        this.logInjector.injectMembers(interactor);
    }

    @Override
    public void inject(MineAppInteractorImpl interactor) {
        // MineAppInteractorImpl takes the widest set here. A failure in any of its six providers,
        // such as a DAO factory, surfaces on this call.
        this.updateInjector.injectMembers(interactor);
    }

    @Override
    public void inject(SearchInteractorImpl interactor) {
        this.pingInjector.injectMembers(interactor);
    }

    @Override
    public void inject(SplashInteractorImpl interactor) {
        this.searchInjector.injectMembers(interactor);
    }

    @Override
    public void inject(UserInteractorImpl interactor) {
        this.installInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppDetailInteractor interactor) {
        this.userInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppDownloadInfoInteractor interactor) {
        this.imageInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppDownloadManagerImpl interactor) {
        this.themeInjector.injectMembers(interactor);
    }

    @Override
    public void inject(AppRecommendInteractor interactor) {
        this.statsInjector2.injectMembers(interactor);
    }

    /**
     * Named differently from the inject overloads but works the same way, delegating to
     * userRepositoryInjector.
     */
    @Override
    public void injectUserService(UserServiceImpl interactor) {
        this.userRepositoryInjector.injectMembers(interactor);
    }

    /**
     * Adapts the PrefsComponent dependency to a Provider. Builder.build guarantees the dependency
     * is non-null. A null from providePrefs throws NullPointerException with the message below.
     */
    private static class PrefsProvider implements Provider<PrefsHelper> {
        private final PrefsComponent dependencies;

        /**
         * Only stores the reference. providePrefs is not called until the first get, so problems
         * in the PrefsComponent show up at injection time, not at build.
         */
        PrefsProvider(PrefsComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override // javax.inject.Provider
        public PrefsHelper get() {
            // Runs on every get, meaning every injection of the five targets that take preferences
            // calls providePrefs again.
            return Preconditions.checkNotNull(this.dependencies.providePrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Optional modules default to a no-arg instance in build(), and only the PrefsComponent
     * dependency is required. Setters reject null with NullPointerException, so a module cannot be
     * cleared once set.
     */
    public static final class Builder {
        /**
         * Holds an InstallerModule despite the field name. initialize passes it to
         * InstallerModuleFactory to build configProvider.
         */
        private InstallerModule configModule;
        private DbModule dbModule;
        private PrefsComponent appDependencies;
        private HttpClientModule httpModule;
        private InteractorModule interactorModule;
        private FileModule fileModule;
        private PhrikeModule phrikeModule;

        /**
         * Private, so a Builder is obtained only through DaggerAppComponent.builder().
         */
        private Builder() {
        }

        public Builder setHttpModule(HttpClientModule httpModule) {
            // Passing null throws NullPointerException at once, so a bad module is reported at set
            // time rather than at build.
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder setDbModule(DbModule dbModule) {
            this.dbModule = Preconditions.checkNotNull(dbModule);
            return this;
        }

        public Builder setFileModule(FileModule fileModule) {
            this.fileModule = Preconditions.checkNotNull(fileModule);
            return this;
        }

        /**
         * The argument is null-checked and then dropped. initialize never reads a UserPrefsModule,
         * so passing one has no effect beyond rejecting null.
         */
        @Deprecated
        public Builder setUserPrefsModule(UserPrefsModule service) {
            Preconditions.checkNotNull(service);
            return this;
        }

        public Builder setInteractorModule(InteractorModule interactorModule) {
            this.interactorModule = Preconditions.checkNotNull(interactorModule);
            return this;
        }

        public Builder setPhrikeModule(PhrikeModule phrikeModule) {
            this.phrikeModule = Preconditions.checkNotNull(phrikeModule);
            return this;
        }

        public Builder setConfigModule(InstallerModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * The parameter is a PrefsComponent. It becomes the source of PrefsHelper through
         * PrefsProvider.
         */
        public Builder setAppDependencies(PrefsComponent appComponent) {
            this.appDependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Defaults are filled in before the dependency check. After an IllegalStateException the
         * Builder keeps those defaults, and calling build again after setAppDependencies still
         * works.
         */
        public AppComponent build() {
            // For example, a Builder with only setAppDependencies called reaches here with six
            // null modules and leaves with six new default instances.
            if (this.httpModule == null) {
                this.httpModule = new HttpClientModule();
            }
            if (this.dbModule == null) {
                this.dbModule = new DbModule();
            }
            if (this.interactorModule == null) {
                this.interactorModule = new InteractorModule();
            }
            if (this.fileModule == null) {
                this.fileModule = new FileModule();
            }
            if (this.phrikeModule == null) {
                this.phrikeModule = new PhrikeModule();
            }
            if (this.configModule == null) {
                this.configModule = new InstallerModule();
            }
            // This check comes after the defaults, so a failing build still writes default modules
            // into the Builder.
            if (this.appDependencies == null) {
                // The message names the interface, e.g.
                // "com.dalsaria.leard.market.provider.bll.inject.component.PrefsComponent must be
                // set".
                throw new IllegalStateException(PrefsComponent.class.getCanonicalName() + " must be set");
            }
            // Every call constructs a new component with new DoubleCheck providers. A second build
            // from the same Builder reuses the same module objects but caches its own bindings.
            return new DaggerAppComponent(this);
        }
    }
}
