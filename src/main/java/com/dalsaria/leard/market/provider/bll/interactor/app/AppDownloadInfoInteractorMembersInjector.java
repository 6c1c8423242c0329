/*
 * Sets the single httpClient field of an AppDownloadInfoInteractor from a Dagger provider, either
 * through injectMembers or through the static injectHttpClient helper.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDownloadInfoInteractorMembersInjector
    implements MembersInjector<AppDownloadInfoInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  /**
   * The assert runs only with assertions enabled; without them a null provider fails later, at
   * injectMembers.
   */
  public AppDownloadInfoInteractorMembersInjector(
      Provider<RequestFactory> httpClientProvider) {  assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<AppDownloadInfoInteractor> create(
      Provider<RequestFactory> httpClientProvider) {  return new AppDownloadInfoInteractorMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(AppDownloadInfoInteractor instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectHttpClient(
      AppDownloadInfoInteractor instance, Provider<RequestFactory> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }
}
