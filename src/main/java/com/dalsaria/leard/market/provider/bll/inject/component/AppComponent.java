/*
 * Declares the Dagger component that assembles the HTTP, database, file, user-prefs, interactor,
 * Phrike and installer modules, with PrefsComponent as a dependency whose exposed bindings it can
 * draw on. Its inject methods fill the @Inject members of interactors and the user service that
 * were already built elsewhere. Its provide methods hand out the shared DAOs, the file locator and
 * the request factory. Because the component carries @UserPrefsScope, each binding marked with
 * that scope is built once per component instance, so everything injected from one instance shares
 * the same DAOs and FileLocator.
 */
package com.dalsaria.leard.market.provider.bll.inject.component;

import com.dalsaria.leard.market.provider.bll.inject.db.DbModule;
import com.dalsaria.leard.market.provider.bll.inject.file.FileModule;
import com.dalsaria.leard.market.provider.bll.inject.http.HttpClientModule;
import com.dalsaria.leard.market.provider.bll.inject.installer.InstallerModule;
import com.dalsaria.leard.market.provider.bll.inject.interactor.InteractorModule;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeModule;
import com.dalsaria.leard.market.provider.bll.inject.prefs.UserPrefsModule;
import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppCommentInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadManagerImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.SearchInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.SplashAboutInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.app.SplashInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.UserInteractorImpl;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.file.FileLocator;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;
import user.provider.account.impl.UserServiceImpl;

import dagger.Component;

@UserPrefsScope
@Component(modules = {HttpClientModule.class, DbModule.class, FileModule.class, UserPrefsModule.class, InteractorModule.class, PhrikeModule.class, InstallerModule.class}, dependencies = PrefsComponent.class)
public interface AppComponent {
    // Each of these members-injection methods fills the @Inject fields and methods of an instance
    // the caller already constructed. The argument's declared class decides which members are set,
    // so a subclass passed here gets only the members of the declared class.
    void inject(AppTopicInteractor appTopicInteractor);

    void inject(AppDownloadInfoInteractor appDownloadInfoInteractor);

    void inject(UserInteractorImpl userInteractorImpl);

    void inject(AppCommentInteractor appCommentInteractor);

    void inject(SearchInteractorImpl searchInteractorImpl);

    void inject(AppRecommendInteractor appRecommendInteractor);

    void inject(SplashInteractorImpl splashInteractor);

    void inject(SplashAboutInteractor splashAboutInteractor);

    void inject(AppDownloadManagerImpl appDownloadManager);

    void inject(MineAppInteractorImpl mineAppInteractor);

    void inject(AppDetailInteractor appDetailInteractor);

    void injectUserService(UserServiceImpl userServiceImpl);

    CurrentUserInteractor provideAppInteractor();

    AppDao provideAppDao();

    AppUpdateDaoApi provideCategoryDao();

    DownloadDao provideDownloadDao();

    FileLocator provideFileStore();

    HistoryDao provideHistoryDao();

    RequestFactory provideHttpClient();
}
