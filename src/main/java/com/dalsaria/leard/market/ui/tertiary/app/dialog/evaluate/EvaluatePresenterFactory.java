package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import dagger.g;
import dagger.internal.MembersInjectors;
import dagger.internal.e;

import javax.inject.Provider;

/**
 * Builds the presenter with the provided view, then injects its members.
 */
public final class EvaluatePresenterFactory implements e {
    private final g<EvaluatePresenterImpl> membersInjector;
    private final Provider<com.allalor.a.a.d.a_2> viewProvider;

    /**
     * Always true, so neither null check ever throws.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    @Override
    public Object b() {
        return createPresenter();
    }

    public EvaluatePresenterFactory(g<EvaluatePresenterImpl> membersInjector, Provider<com.allalor.a.a.d.a_2> viewProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    /**
     * Construction comes before injection, so interactor is set only after the constructor
     * returns.
     */
    public EvaluatePresenterImpl createPresenter() {
        return MembersInjectors.a(membersInjector, new EvaluatePresenterImpl(viewProvider.b()));
    }

    public static e<EvaluatePresenterImpl> create(g<EvaluatePresenterImpl> membersInjector, Provider<com.allalor.a.a.d.a_2> viewProvider) {
        return new EvaluatePresenterFactory(membersInjector, viewProvider);
    }
}
