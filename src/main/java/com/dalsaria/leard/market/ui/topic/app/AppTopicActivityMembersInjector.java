/*
 * Fills the activity's presenter field from a Provider. Callers either use an instance made by
 * create or call the static injectPresenter.
 */
package com.dalsaria.leard.market.ui.topic.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTopicActivityMembersInjector implements MembersInjector<AppTopicActivity> {
    private static final boolean assertionsDisabled;
    private final Provider<AppTopicPresenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    public AppTopicActivityMembersInjector(Provider<AppTopicPresenter> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        presenterProvider = provider;
    }

    public static MembersInjector<AppTopicActivity> create(Provider<AppTopicPresenter> provider) {
        return new AppTopicActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(AppTopicActivity appTopicActivity) {
        // A null activity is rejected with NullPointerException before the provider is consulted.
        if (appTopicActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh value from the provider, so whether two injections share a
        // presenter depends on the provider.
        appTopicActivity.presenter = presenterProvider.get();
    }

    public static void injectPresenter(AppTopicActivity appTopicActivity, Provider<AppTopicPresenter> provider) {
        appTopicActivity.presenter = provider.get();
    }
}
