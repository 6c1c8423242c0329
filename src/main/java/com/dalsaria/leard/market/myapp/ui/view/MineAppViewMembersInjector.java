/*
 * Dagger members injector for MineAppModuleView. injectMembers rejects a null target, then assigns
 * the provider's result to the presenter field. The static injectProvider does the same assignment
 * without the null check, and create wraps a provider in a new injector.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import com.dalsaria.leard.market.myapp.ui.MineAppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of MineAppModuleView from its provider.
 */
public final class MineAppViewMembersInjector implements MembersInjector<MineAppModuleView> {
    private final Provider<MineAppPresenter> provider;

    public MineAppViewMembersInjector(Provider<MineAppPresenter> provider) {
        // This check runs only when JVM assertions are enabled. Otherwise a null provider is
        // stored.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MineAppModuleView> create(
            Provider<MineAppPresenter> provider) {
        return new MineAppViewMembersInjector(provider);
    }

    @Override
    public void injectMembers(MineAppModuleView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A presenter is taken from the provider on each injection. Whether it is a new one
        // depends on the provider's scope.
        instance.presenter = provider.get();
    }

    public static void injectProvider(MineAppModuleView instance,
            Provider<MineAppPresenter> provider) {
        // Unlike injectMembers, a null instance here fails only when the field is written.
        instance.presenter = provider.get();
    }
}
