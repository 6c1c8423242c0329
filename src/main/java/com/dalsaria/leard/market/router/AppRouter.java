/*
 * Sets up routing for the whole app. init() registers the main route mapping and then builds the
 * interactor component from a new InteractorModule and the application's core component.
 */
package com.dalsaria.leard.market.router;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.leard.market.component.interactor.DaggerInteractorComponent;
import com.dalsaria.leard.market.component.interactor.InteractorComponent;
import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.router.mapping.MainRouterMapping;

/**
 * 所有路由约定的设置
 */

public class AppRouter {

    public InteractorComponent router;
    public static final AppRouter INSTANCE = new AppRouter();

    public void init() {
        com.wangjie.rapidrouter.core.a_2.a(new MainRouterMapping());
        // router stays null until init() runs, and BaseApplication.sInstance must already hold its
        // component at this point.
        router = DaggerInteractorComponent.builder()
                .appModule(new InteractorModule())
                .coreModule(BaseApplication.sInstance.component)
                .build();
    }
}
