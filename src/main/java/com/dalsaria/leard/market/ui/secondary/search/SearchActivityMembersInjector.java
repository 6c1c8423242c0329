/*
 * Dagger members injector that fills SearchActivity's presenter field from a provider, either
 * through injectMembers on an instance or through the static injectPresenter helper. Each call
 * asks the provider again, so the provider decides whether instances share one presenter.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenterImpl> presenterProvider;

  public SearchActivityMembersInjector(Provider<SearchPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenterImpl> presenterProvider) {
    return new SearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      // A null target fails at once instead of reaching the field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SearchActivity instance, Provider<SearchPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
