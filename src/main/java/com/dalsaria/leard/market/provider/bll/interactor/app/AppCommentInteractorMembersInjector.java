/*
 * Members injector that sets an AppCommentInteractor's httpClient field from a
 * Provider<RequestFactory>, either through injectMembers or through the static injectHttp helper.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CommentInteractor
 *
 */

public final class AppCommentInteractorMembersInjector implements MembersInjector<AppCommentInteractor> {
  /**
   * Always true, so the constructor's null check on the provider never runs.
   */
  private static final boolean assertionsOff = true;
  private final Provider<RequestFactory> httpProvider;

  public AppCommentInteractorMembersInjector(
          Provider<RequestFactory> httpProvider) {
    if (!assertionsOff && httpProvider == null) {
      throw new AssertionError();
    }
    this.httpProvider = httpProvider;
  }

  public static MembersInjector<AppCommentInteractor> create(
          Provider<RequestFactory> httpProvider) {
    return new AppCommentInteractorMembersInjector(httpProvider);
  }

  @Override
  public void injectMembers(AppCommentInteractor instance) {
    // Only injectMembers checks for a null instance; injectHttp gets a NullPointerException from
    // the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the same RequestFactory comes back is the
    // provider's choice.
    instance.httpClient = httpProvider.get();
  }

  public static void injectHttp(AppCommentInteractor instance, Provider<RequestFactory> httpProvider) {
    instance.httpClient = httpProvider.get();
  }
}
