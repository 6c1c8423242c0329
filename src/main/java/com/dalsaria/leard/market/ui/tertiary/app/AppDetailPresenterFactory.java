/*
 * Builds an AppDetailPresenter in two steps: it first constructs it with a BaseViewer taken from
 * routerProvider, then has the members injector fill its interactor fields. Each call to get runs
 * both steps.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppDetailPresenterFactory implements Factory<AppDetailPresenter> {

    private final MembersInjector<AppDetailPresenter> membersInjector;
    private final Provider<BaseViewer> routerProvider;

    public AppDetailPresenterFactory(MembersInjector<AppDetailPresenter> membersInjector, Provider<BaseViewer> routerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    @Override
    public AppDetailPresenter get() {
        // Construction comes before field injection, so the presenter's constructor cannot use the
        // interactor fields, which are still unset then.
        AppDetailPresenter instance = new AppDetailPresenter(routerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AppDetailPresenter> create(MembersInjector<AppDetailPresenter> membersInjector, Provider<BaseViewer> routerProvider) {
        return new AppDetailPresenterFactory(membersInjector, routerProvider);
    }

}
