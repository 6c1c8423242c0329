/*
 * Binds the two interactor interfaces to concrete implementations, each built with a no-argument
 * constructor. Both provider methods carry @PerApp, so the component caches each result instead of
 * calling the method again on every request.
 */
package com.dalsaria.leard.market.myapp.inject.module;

import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MineAppModule {

    @PerApp
    @Provides
    public MineAppInteractor provideMineAppInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorImpl();
    }

    @PerApp
    @Provides
    public AppDownloadInteractor provideAppDownloadInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInteractorImpl();
    }

}
