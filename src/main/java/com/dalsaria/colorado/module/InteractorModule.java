/*
 * Dagger module binding five interactor interfaces to concrete classes, each marked @PerApp. Every
 * direct call constructs a new object; one shared instance per component exists only where the
 * binding is wrapped in a caching provider, as DaggerAppComponent does with DoubleCheck for the
 * task, data and cache interactors.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadManagerImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.app.UserInteractorImpl;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager;
import com.dalsaria.leard.market.provider.bll.interactor.api.LoginInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {

    @PerApp
    @Provides
    public LoginInteractor provideTaskInteractor() {
        return new UserInteractorImpl();
    }

    @PerApp
    @Provides
    public AppDownloadManager provideDataInteractor() {
        return new AppDownloadManagerImpl();
    }

    @PerApp
    @Provides
    public AppDownloadInfoInteractor provideCacheInteractor() {
        // The API interface and this implementation share the simple name
        // AppDownloadInfoInteractor, so the implementation is written with its full package name.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInfoInteractor();
    }

    @PerApp
    @Provides
    public MineAppInteractor provideLoadInteractor() {
        return new MineAppInteractorImpl();
    }

    @PerApp
    @Provides
    public AppDownloadInteractor provideUpdateInteractor() {
        return new AppDownloadInteractorImpl();
    }
}
