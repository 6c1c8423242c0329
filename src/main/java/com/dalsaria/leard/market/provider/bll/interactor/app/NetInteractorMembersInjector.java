/*
 * Injects the request factory into the httpClient field of SearchInteractorImpl as a Dagger
 * MembersInjector that holds a single Provider.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetInteractorMembersInjector implements MembersInjector<SearchInteractorImpl> {
  private final Provider<RequestFactory> requestFactoryProvider;

  public NetInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
    // The assert guards against a null provider only when assertions are enabled.
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<SearchInteractorImpl> create(
      Provider<RequestFactory> requestFactoryProvider) {
    return new NetInteractorMembersInjector(requestFactoryProvider);
  }

  @Override
  public void injectMembers(SearchInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call asks the provider again, so what is shared between instances
    // depends on the provider's scoping.
    instance.httpClient = requestFactoryProvider.get();
  }

  public static void injectHttpClient(
      SearchInteractorImpl instance, Provider<RequestFactory> httpClientProvider) {
    // Static variant that uses a given provider and skips the null-instance check.
    instance.httpClient = httpClientProvider.get();
  }
}
