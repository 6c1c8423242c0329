/*
 * Dagger members injector that fills StatisticInteractorImpl's package-private api field from a
 * Provider of DalRequestFactory. injectMembers rejects a null instance, then takes a fresh value
 * from the provider on each call. The static injectRepository does the same assignment without the
 * null check.
 */
package com.dalsaria.ralrerix.hades.provider.bll.interactor.impl;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticInteractorImpl_MembersInjector
    implements MembersInjector<StatisticInteractorImpl> {
  private final Provider<DalRequestFactory> repositoryProvider;

  public StatisticInteractorImpl_MembersInjector(
      Provider<DalRequestFactory> repositoryProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is accepted
    // and fails later at injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StatisticInteractorImpl> create(
      Provider<DalRequestFactory> repositoryProvider) {
    return new StatisticInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StatisticInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = repositoryProvider.get();
  }

  public static void injectRepository(
      StatisticInteractorImpl instance, Provider<DalRequestFactory> repositoryProvider) {
    instance.api = repositoryProvider.get();
  }
}
