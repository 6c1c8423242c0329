/*
 * Sets EvaluateDialog's presenter field from a Provider of EvaluatePresenterImpl. This happens
 * either through an instance made by create and its injectMembers, or through the static
 * injectPresenter. Each injection calls get once.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateDialogMembersInjector implements MembersInjector<EvaluateDialog> {
    private final Provider<EvaluatePresenterImpl> presenterProvider;

    private static final boolean assertionsOff;

    static {
        // Because this is true, the constructor's null check never throws.
        assertionsOff = true;
    }

    public EvaluateDialogMembersInjector(Provider<EvaluatePresenterImpl> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EvaluateDialog instance) {
        // A null dialog fails here, before the provider is asked.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<EvaluateDialog> create(Provider<EvaluatePresenterImpl> presenterProvider) {
        return new EvaluateDialogMembersInjector(presenterProvider);
    }

    /**
     * Does the same write, without the null check.
     */
    public static void injectPresenter(EvaluateDialog instance, Provider<EvaluatePresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
