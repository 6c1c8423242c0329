/*
 * Makes EvaluatePresenterImpl instances. createPresenter builds one with the viewer from
 * viewProvider, then lets the members injector fill its fields. Both get and create lead to that
 * method, and each call to get yields a new presenter.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluatePresenterFactory implements Factory {
    private final MembersInjector<EvaluatePresenterImpl> membersInjector;
    private final Provider<BaseViewer> viewProvider;

    private static final boolean assertionsOff;

    static {
        // Because this is true, the constructor's null checks never throw.
        assertionsOff = true;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public EvaluatePresenterFactory(MembersInjector<EvaluatePresenterImpl> membersInjector, Provider<BaseViewer> viewProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    public EvaluatePresenterImpl createPresenter() {
        EvaluatePresenterImpl instance = new EvaluatePresenterImpl(viewProvider.get());
        // Runs after the constructor, so the fields this injector fills stay unset until it
        // returns.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Returns a typed Factory that wraps the same constructor.
     */
    public static Factory<EvaluatePresenterImpl> create(MembersInjector<EvaluatePresenterImpl> membersInjector, Provider<BaseViewer> viewProvider) {
        return new EvaluatePresenterFactory(membersInjector, viewProvider);
    }
}
