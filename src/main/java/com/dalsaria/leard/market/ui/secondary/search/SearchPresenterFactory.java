/*
 * Dagger factory that builds a new SearchPresenterImpl on each get call. The view from the
 * BaseViewer provider goes to the constructor, and then the members injector fills the injected
 * fields, such as the interactor.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenterImpl> {
  private final MembersInjector<SearchPresenterImpl> membersInjector;

  private final Provider<BaseViewer> presenterProvider;

  public SearchPresenterFactory(MembersInjector<SearchPresenterImpl> membersInjector,
      Provider<BaseViewer> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchPresenterImpl get() {
    SearchPresenterImpl instance = new SearchPresenterImpl(presenterProvider.get());
    // Field injection runs only after construction, so the interactor is still null inside the
    // constructor but is set before get returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenterImpl> create(
      MembersInjector<SearchPresenterImpl> membersInjector,
      Provider<BaseViewer> presenterProvider) {
    return new SearchPresenterFactory(membersInjector, presenterProvider);
  }
}
