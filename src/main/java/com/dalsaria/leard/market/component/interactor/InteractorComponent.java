/*
 * Declares the interactor component: the nine business-layer objects it hands out, made from
 * InteractorModule and scoped with PerApp, with a CoreModule instance required when it is built.
 */
package com.dalsaria.leard.market.component.interactor;

import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.TextProvider;

import dagger.Component;

/**
 * CoreModule is listed as a dependency rather than a module, so its builder needs an instance
 * supplied explicitly. That is why DaggerInteractorComponent's build() fails without one.
 */
@PerApp
@Component(modules = InteractorModule.class, dependencies = CoreModule.class)
public interface InteractorComponent {
    /**
     * DaggerUiComponent calls these getters through its wrapper providers to reach interactors
     * from the UI graph, once per provider get().
     */
    AppRecommendInteractor getAppRecommendInteractor();

    AppDetailInteractor getAppDetailInteractor();

    AppDownloadInteractor getAppDownloadInteractor();

    SearchInteractor getSearchInteractor();

    AppEvaluateInteractor getAppEvaluateInteractor();

    MineAppInteractor getMineAppInteractor();

    AppTopicInteractor getAppTopicInteractor();

    SplashInteractor getSplashInteractor();

    TextProvider getTextProvider();

}
