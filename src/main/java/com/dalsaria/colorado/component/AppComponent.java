/*
 * Declares the app-scoped Dagger component: it takes bindings from AppModule and InteractorModule,
 * depends on CoreModule, exposes the login interactor and the interactor-API AppDownloadManager,
 * and fills the fields of the util AppDownloadManager.
 */
package com.dalsaria.colorado.component;

import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.colorado.module.InteractorModule;
import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager;
import com.dalsaria.leard.market.provider.bll.interactor.api.LoginInteractor;

import dagger.Component;

@PerApp
@Component(
        modules = {AppModule.class, InteractorModule.class},
  dependencies = CoreModule.class)
public interface AppComponent {

    void inject(com.dalsaria.colorado.util.AppDownloadManager target);

    LoginInteractor getLoginInteractor();

    AppDownloadManager getAppDownloadManager();

}
