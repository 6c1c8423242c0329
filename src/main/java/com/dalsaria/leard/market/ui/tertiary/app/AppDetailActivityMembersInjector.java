/*
 * Supplies AppDetailActivity's presenter field from a provider; the instance variant rejects a
 * null target, and the static variant assigns directly.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDetailActivityMembersInjector implements MembersInjector<AppDetailActivity> {

    private final Provider<AppDetailPresenter> presenterProvider;

    public AppDetailActivityMembersInjector(Provider<AppDetailPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider
        // surfaces later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppDetailActivity> create(Provider<AppDetailPresenter> presenterProvider) {
        return new AppDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Takes a value from the provider on each call, so whether activities share a
            // presenter depends on how that provider is built.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(AppDetailActivity instance, Provider<AppDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
