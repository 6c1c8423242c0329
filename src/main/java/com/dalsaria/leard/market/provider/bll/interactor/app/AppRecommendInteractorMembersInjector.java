/*
 * Members injector for AppRecommendInteractor that writes two fields: httpClient from a
 * RequestFactory provider and prefsStore from a PrefsHelper provider. injectMembers checks the
 * instance for null and then sets both fields in that order. injectHttp and injectPrefs each set
 * one field and can be called separately.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRecommendInteractorMembersInjector implements MembersInjector<AppRecommendInteractor> {
    /**
     * Constant true, so neither AssertionError branch in the constructor can fire and null
     * providers are stored as given.
     */
    private static final boolean assertionsOff = true;
    private final Provider<RequestFactory> httpProvider;
    private final Provider<PrefsHelper> prefsProvider;

    public AppRecommendInteractorMembersInjector(
            Provider<RequestFactory> httpProvider, Provider<PrefsHelper> prefsProvider) {
        if (!assertionsOff && httpProvider == null) {
            throw new AssertionError();
        }
        this.httpProvider = httpProvider;
        if (!assertionsOff && prefsProvider == null) {
            throw new AssertionError();
        }
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<AppRecommendInteractor> create(
            Provider<RequestFactory> httpProvider, Provider<PrefsHelper> prefsProvider) {
        return new AppRecommendInteractorMembersInjector(httpProvider, prefsProvider);
    }

    @Override
    public void injectMembers(AppRecommendInteractor instance) {
        // The explicit check gives a descriptive message rather than a bare NullPointerException
        // from the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpProvider.get();
        instance.prefsStore = prefsProvider.get();
    }

    public static void injectHttp(AppRecommendInteractor instance, Provider<RequestFactory> httpProvider) {
        instance.httpClient = httpProvider.get();
    }

    /**
     * Like injectHttp, it does no null check on the instance or the provider.
     */
    public static void injectPrefs(AppRecommendInteractor instance, Provider<PrefsHelper> prefsProvider) {
        instance.prefsStore = prefsProvider.get();
    }
}
