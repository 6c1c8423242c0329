/*
 * Sets AppTopicPresenter's interactor field from a Provider, through an instance from create or
 * through the static injectInteractor. The factory calls injectMembers right after constructing
 * each presenter.
 */
package com.dalsaria.leard.market.ui.topic.app;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTopicPresenter_MembersInjector implements MembersInjector<AppTopicPresenter> {
    private static final boolean assertionsDisabled;
    private final Provider<AppTopicInteractor> interactorProvider;

    static {
        assertionsDisabled = true;
    }

    public AppTopicPresenter_MembersInjector(Provider<AppTopicInteractor> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.interactorProvider = provider;
    }

    public static MembersInjector<AppTopicPresenter> create(Provider<AppTopicInteractor> provider) {
        return new AppTopicPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(AppTopicPresenter presenter) {
        // Rejects null with NullPointerException before touching the provider.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a new value from the provider on each injection; the presenter's loadTopic depends
        // on this field.
        presenter.interactor = this.interactorProvider.get();
    }

    public static void injectInteractor(AppTopicPresenter presenter, Provider<AppTopicInteractor> provider) {
        presenter.interactor = provider.get();
    }
}
