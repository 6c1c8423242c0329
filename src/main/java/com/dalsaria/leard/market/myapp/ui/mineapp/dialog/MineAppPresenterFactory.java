/*
 * Builds a MineAppActionPresenter for Dagger in two steps: the constructor receives the BaseViewer
 * from viewProvider, then the MembersInjector fills the interactor field. The order matters
 * because the presenter's interactor stays null until injectMembers runs. Each get() builds a new
 * presenter.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MineAppPresenterFactory implements Factory<MineAppActionPresenter> {

    private final MembersInjector<MineAppActionPresenter> membersInjector;
    private final Provider<BaseViewer> viewProvider;

    public MineAppPresenterFactory(
            MembersInjector<MineAppActionPresenter> membersInjector,
            Provider<BaseViewer> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MineAppActionPresenter get() {
        // The viewer supplied here must be a MineAppDialog, or the presenter constructor's cast
        // fails.
        MineAppActionPresenter instance = new MineAppActionPresenter(viewProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MineAppActionPresenter> create(
            MembersInjector<MineAppActionPresenter> membersInjector,
            Provider<BaseViewer> viewProvider) {
        return new MineAppPresenterFactory(membersInjector, viewProvider);
    }
}
