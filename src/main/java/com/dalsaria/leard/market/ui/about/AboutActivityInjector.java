/*
 * Member injector for AboutActivity, with one Provider<SplashInteractor> given at construction.
 * Each injection call asks that provider for a value and assigns it to the activity's interactor
 * field.
 */
package com.dalsaria.leard.market.ui.about;

import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityInjector implements MembersInjector<AboutActivity> {
    private final Provider<SplashInteractor> interactorProvider;

    public AboutActivityInjector(Provider<SplashInteractor> interactorProvider) {
        // The assert only runs when JVM assertions are enabled; otherwise a null provider is
        // stored and the failure shows up later, at get().
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<AboutActivity> create(Provider<SplashInteractor> interactorProvider) {
        return new AboutActivityInjector(interactorProvider);
    }

    @Override
    public void injectMembers(AboutActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls get() on every injection, so how instances are shared depends on the provider
            // that was passed in.
            instance.interactor = this.interactorProvider.get();
        }
    }

    /**
     * The static variant has no null guard, so a null instance fails with a NullPointerException
     * on the field write.
     */
    public static void injectInteractor(AboutActivity instance, Provider<SplashInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
