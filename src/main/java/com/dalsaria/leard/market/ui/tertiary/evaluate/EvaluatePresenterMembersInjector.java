/*
 * Dagger members injector that fills EvaluatePresenter's interactor field from a provider.
 * injectMembers rejects a null presenter with a NullPointerException and otherwise calls the
 * provider once per injection. The static injectInteractor makes the same assignment without the
 * null check. EvaluatePresenterFactory runs a members injector right after constructing each
 * presenter.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluatePresenterMembersInjector implements MembersInjector<EvaluatePresenter> {
    private final Provider<AppEvaluateInteractor> interactorProvider;

    public EvaluatePresenterMembersInjector(Provider<AppEvaluateInteractor> interactorProvider) {
        // Checked only when assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;

    }

    public static MembersInjector<EvaluatePresenter> create(Provider<AppEvaluateInteractor> interactorProvider) {
        return new EvaluatePresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(EvaluatePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interactor = interactorProvider.get();
    }

    public static void injectInteractor(EvaluatePresenter instance,
                                        Provider<AppEvaluateInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
