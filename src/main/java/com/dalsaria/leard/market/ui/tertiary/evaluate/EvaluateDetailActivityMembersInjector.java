/*
 * Dagger members injector that sets EvaluateDetailActivity's presenter field from a provider.
 * injectMembers and the static injectPresenter each call get() on the provider once per call. Only
 * injectMembers rejects a null activity, with a NullPointerException.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateDetailActivityMembersInjector implements MembersInjector<EvaluateDetailActivity> {
    private final Provider<EvaluatePresenter> presenterProvider;

    public EvaluateDetailActivityMembersInjector(Provider<EvaluatePresenter> presenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider surfaces
        // later as a NullPointerException on get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

    }

    public static MembersInjector<EvaluateDetailActivity> create(Provider<EvaluatePresenter> presenterProvider) {
        return new EvaluateDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EvaluateDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(EvaluateDetailActivity instance,
                                       Provider<EvaluatePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
