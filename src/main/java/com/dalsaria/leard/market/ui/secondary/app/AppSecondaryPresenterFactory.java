/*
 * Builds AppSecondaryPresenter for Dagger: get takes the viewer from its provider, passes it to
 * the constructor, then fills the injected fields through the members injector. Each get call
 * produces a new presenter, and the asserts on the constructor arguments run only when Java
 * assertions are enabled.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppSecondaryPresenterFactory implements Factory<AppSecondaryPresenter> {
    private final MembersInjector<AppSecondaryPresenter> membersInjector;
    private final Provider<BaseViewer> activityProvider;

    public AppSecondaryPresenterFactory(
            MembersInjector<AppSecondaryPresenter> membersInjector,
            Provider<BaseViewer> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public AppSecondaryPresenter get() {
        AppSecondaryPresenter instance = new AppSecondaryPresenter(activityProvider.get());
        // Field injection happens after construction, so the presenter's constructor cannot use
        // appInteractor or commonInteractor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AppSecondaryPresenter> create(
            MembersInjector<AppSecondaryPresenter> membersInjector,
            Provider<BaseViewer> activityProvider) {
        return new AppSecondaryPresenterFactory(membersInjector, activityProvider);
    }
}
