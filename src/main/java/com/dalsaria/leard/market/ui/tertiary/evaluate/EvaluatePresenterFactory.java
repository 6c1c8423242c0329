/*
 * Dagger factory that builds a new EvaluatePresenter on each get() call and caches none. It
 * constructs the presenter with the view from viewProvider, then lets the members injector fill
 * its injected fields before returning it.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EvaluatePresenterFactory implements Factory<EvaluatePresenter> {
    private final MembersInjector<EvaluatePresenter> membersInjector;
    private final Provider<BaseViewer> viewProvider;

    public EvaluatePresenterFactory(MembersInjector<EvaluatePresenter> membersInjector, Provider<BaseViewer> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public EvaluatePresenter get() {
        return createPresenter();
    }

    public EvaluatePresenter createPresenter() {
        // Construction must come first because the injector needs an instance. The interactor
        // field stays unset until the next line runs.
        EvaluatePresenter instance = new EvaluatePresenter(viewProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EvaluatePresenter> create(MembersInjector<EvaluatePresenter> membersInjector, Provider<BaseViewer> viewProvider) {
        return new EvaluatePresenterFactory(membersInjector, viewProvider);
    }
}
