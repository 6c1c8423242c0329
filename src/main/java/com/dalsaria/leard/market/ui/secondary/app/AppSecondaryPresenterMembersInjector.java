/*
 * Fills the two injected fields of AppSecondaryPresenter from their Dagger providers;
 * AppSecondaryPresenterFactory calls injectMembers right after constructing the presenter. Each
 * provider is asked once per injection, so the presenter receives whatever instance the provider
 * hands out at that moment. The static inject methods set one field each for callers that need
 * just that field.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSecondaryPresenterMembersInjector implements MembersInjector<AppSecondaryPresenter> {
    private final Provider<AppRecommendInteractor> appInteractorProvider;
    private final Provider<SearchInteractor> commonInteractorProvider;

    public AppSecondaryPresenterMembersInjector(
            Provider<AppRecommendInteractor> appInteractorProvider,
            Provider<SearchInteractor> commonInteractorProvider) {
        assert appInteractorProvider != null;
        this.appInteractorProvider = appInteractorProvider;
        assert commonInteractorProvider != null;
        this.commonInteractorProvider = commonInteractorProvider;
    }

    public static MembersInjector<AppSecondaryPresenter> create(
            Provider<AppRecommendInteractor> appInteractorProvider,
            Provider<SearchInteractor> commonInteractorProvider) {
        return new AppSecondaryPresenterMembersInjector(appInteractorProvider, commonInteractorProvider);
    }

    @Override
    public void injectMembers(AppSecondaryPresenter instance) {
        // A null presenter is rejected with NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appInteractor = appInteractorProvider.get();
        instance.commonInteractor = commonInteractorProvider.get();
    }

    /**
     * Sets only appInteractor, leaving commonInteractor as it was; unlike injectMembers, no null
     * check is made on the instance.
     */
    public static void injectAppInteractor(
            AppSecondaryPresenter instance, Provider<AppRecommendInteractor> appInteractorProvider) {
        instance.appInteractor = appInteractorProvider.get();
    }

    public static void injectCommonInteractor(
            AppSecondaryPresenter instance, Provider<SearchInteractor> commonInteractorProvider) {
        instance.commonInteractor = commonInteractorProvider.get();
    }
}
