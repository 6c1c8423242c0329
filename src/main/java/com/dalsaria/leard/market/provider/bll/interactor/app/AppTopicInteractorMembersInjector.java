/*
 * Members injector that assigns an AppTopicInteractor's httpClient from a
 * Provider<RequestFactory>, either through injectMembers, which checks the instance for null, or
 * through the unchecked static injectHttp.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * topic
 *
 */
public final class AppTopicInteractorMembersInjector implements MembersInjector<AppTopicInteractor> {
  /**
   * Fixed at true, which disables the constructor's AssertionError check, so a null provider only
   * fails later when get() is called.
   */
  private static final boolean assertionsOff = true;
  private final Provider<RequestFactory> httpProvider;

  public AppTopicInteractorMembersInjector(
          Provider<RequestFactory> httpProvider) {
    if (!assertionsOff && httpProvider == null) {
      throw new AssertionError();
    }
    this.httpProvider = httpProvider;
  }

  public static MembersInjector<AppTopicInteractor> create(
          Provider<RequestFactory> httpProvider) {
    return new AppTopicInteractorMembersInjector(httpProvider);
  }

  @Override
  public void injectMembers(AppTopicInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is looked up at injection time, not when the injector is built.
    instance.httpClient = httpProvider.get();
  }

  public static void injectHttp(AppTopicInteractor instance, Provider<RequestFactory> httpProvider) {
    instance.httpClient = httpProvider.get();
  }
}
