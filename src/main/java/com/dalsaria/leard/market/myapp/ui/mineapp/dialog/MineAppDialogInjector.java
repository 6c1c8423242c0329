/*
 * Fills MineAppDialog's actionPresenter field from a Provider, following Dagger's MembersInjector
 * contract. Each injection asks the provider again, so what is shared between dialogs depends on
 * the provider.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppDialogInjector implements MembersInjector<MineAppDialog> {

    private final Provider<MineAppActionPresenter> provider;

    public MineAppDialogInjector(Provider<MineAppActionPresenter> provider) {
        // The assert checks only when assertions are enabled; otherwise a null provider shows up
        // later at injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MineAppDialog> create(
            Provider<MineAppActionPresenter> provider) {
        return new MineAppDialogInjector(provider);
    }

    @Override
    public void injectMembers(MineAppDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.actionPresenter = provider.get();
    }

    /**
     * The static form skips the explicit null check, so a null dialog fails on the field write
     * instead.
     */
    public static void injectMembers(
            MineAppDialog instance, Provider<MineAppActionPresenter> provider) {
        instance.actionPresenter = provider.get();
    }
}
