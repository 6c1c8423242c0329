/*
 * Fills the two injected fields of an AppDetailInteractor, httpClient and impressionDao, from
 * Dagger providers. The constructor keeps the providers, injectMembers asks each one for a value
 * at injection time, and the static helpers set a single field each.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDetailInteractorMembersInjector
    implements MembersInjector<AppDetailInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  private final Provider<DownloadDao> impressionDaoProvider;

  /**
   * These are Java asserts, which run only when assertions are enabled. Otherwise a null provider
   * shows up later as a NullPointerException in injectMembers.
   */
  public AppDetailInteractorMembersInjector(
      Provider<RequestFactory> httpClientProvider,
      Provider<DownloadDao> impressionDaoProvider) {  assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert impressionDaoProvider != null;
    this.impressionDaoProvider = impressionDaoProvider;
  }

  public static MembersInjector<AppDetailInteractor> create(
      Provider<RequestFactory> httpClientProvider,
      Provider<DownloadDao> impressionDaoProvider) {  return new AppDetailInteractorMembersInjector(httpClientProvider, impressionDaoProvider);
  }

  /**
   * get() is called on each provider for every injection, so whether instances are shared depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(AppDetailInteractor instance) {
    // Rejects a null target with a clear message instead of failing at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
    instance.impressionDao = impressionDaoProvider.get();
  }

  public static void injectHttpClient(
      AppDetailInteractor instance, Provider<RequestFactory> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectImpressionDao(
      AppDetailInteractor instance, Provider<DownloadDao> impressionDaoProvider) {
    instance.impressionDao = impressionDaoProvider.get();
  }
}
