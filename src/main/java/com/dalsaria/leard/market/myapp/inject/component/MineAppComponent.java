/*
 * Dagger component scoped @PerApp that exposes the two interactors bound in MineAppModule.
 * DaggerMineAppComponent implements it and caches one instance of each per component.
 */
package com.dalsaria.leard.market.myapp.inject.component;

import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.myapp.inject.module.MineAppModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.Component;

@PerApp
@Component(
    modules = {MineAppModule.class}
)
public interface MineAppComponent {
    MineAppInteractor mineAppInteractor();

    AppDownloadInteractor appDownloadInteractor();
}
