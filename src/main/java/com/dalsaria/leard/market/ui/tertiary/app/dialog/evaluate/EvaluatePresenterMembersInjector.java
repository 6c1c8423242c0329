/*
 * Sets EvaluatePresenterImpl's interactor from a Provider of AppDetailInteractor. This happens
 * either through an instance made by create and its injectMembers, or through the static
 * injectInteractor. EvaluatePresenterFactory.createPresenter runs a MembersInjector of this type
 * right after construction, and each injection calls get once.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;

public final class EvaluatePresenterMembersInjector implements MembersInjector<EvaluatePresenterImpl> {
    private final Provider<AppDetailInteractor> interactorProvider;

    private static final boolean assertionsOff;

    static {
        // Because this is true, the constructor's null check never throws.
        assertionsOff = true;
    }

    public EvaluatePresenterMembersInjector(Provider<AppDetailInteractor> interactorProvider) {
        if (!assertionsOff && interactorProvider == null) {
            throw new AssertionError();
        }
        this.interactorProvider = interactorProvider;
    }

    @Override
    public void injectMembers(EvaluatePresenterImpl instance) {
        // A null presenter fails here, before the provider is asked.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        instance.interactor = interactorProvider.get();
    }

    public static MembersInjector<EvaluatePresenterImpl> create(Provider<AppDetailInteractor> interactorProvider) {
        return new EvaluatePresenterMembersInjector(interactorProvider);
    }

    /**
     * Does the same write as injectMembers, without the null check.
     */
    public static void injectInteractor(EvaluatePresenterImpl instance, Provider<AppDetailInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
