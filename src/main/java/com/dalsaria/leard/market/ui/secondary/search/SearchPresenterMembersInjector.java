/*
 * Dagger members injector that sets SearchPresenterImpl's interactor field from a provider. It is
 * the kind of injector SearchPresenterFactory applies right after constructing each presenter. The
 * static helper makes the same assignment for a given instance but does not check for null.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenterImpl> {
  private final Provider<SearchInteractor> interactorProvider;

  public SearchPresenterMembersInjector(Provider<SearchInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SearchPresenterImpl> create(
      Provider<SearchInteractor> interactorProvider) {
    return new SearchPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SearchPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the provider, so the provider decides whether presenters share one
    // interactor.
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(
      SearchPresenterImpl instance, Provider<SearchInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
