/*
 * Supplies MineAppActionPresenter's package-visible interactor field from a Provider of
 * AppDownloadInteractor; MineAppPresenterFactory applies it right after construction. The instance
 * method and the static helper write the same field. Only the instance method rejects a null
 * target with its own NullPointerException message.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppPresenterInjector implements MembersInjector<MineAppActionPresenter> {

    private final Provider<AppDownloadInteractor> interactorProvider;

    public MineAppPresenterInjector(Provider<AppDownloadInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<MineAppActionPresenter> create(
            Provider<AppDownloadInteractor> interactorProvider) {
        return new MineAppPresenterInjector(interactorProvider);
    }

    @Override
    public void injectMembers(MineAppActionPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so whether presenters share one interactor depends on
        // the provider.
        instance.interactor = interactorProvider.get();
    }

    public static void injectMembers(
            MineAppActionPresenter instance, Provider<AppDownloadInteractor> provider) {
        instance.interactor = provider.get();
    }
}
