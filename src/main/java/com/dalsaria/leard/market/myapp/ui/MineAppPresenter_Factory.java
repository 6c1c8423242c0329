/*
 * Creates MineAppPresenter instances. provideInstance builds a presenter with the view taken from
 * viewProvider and then runs the members injector to fill its two interactor fields. The order
 * matters because the constructor receives only the view; the interactor fields stay null until
 * injectMembers runs, so the constructor cannot use them. Each get() returns a new presenter.
 */
package com.dalsaria.leard.market.myapp.ui;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MineAppPresenter_Factory implements Factory<MineAppPresenter> {
    @Override
    public MineAppPresenter get() {
        return this.provideInstance();
    }

    private static final boolean assertionsOff = true;

    private final MembersInjector<MineAppPresenter> membersInjector;
    private final Provider<BaseViewer> viewProvider;

    public MineAppPresenter_Factory(MembersInjector<MineAppPresenter> membersInjector, Provider<BaseViewer> viewProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    public MineAppPresenter provideInstance() {
        MineAppPresenter instance = new MineAppPresenter(viewProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MineAppPresenter> create(MembersInjector<MineAppPresenter> membersInjector, Provider<BaseViewer> viewProvider) {
        return new MineAppPresenter_Factory(membersInjector, viewProvider);
    }

}
