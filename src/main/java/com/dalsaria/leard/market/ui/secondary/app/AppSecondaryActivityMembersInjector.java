/*
 * Sets the presenter field of AppSecondaryActivity from a Dagger Provider. injectMembers rejects a
 * null activity with NullPointerException, while the static injectPresenter makes no null check.
 * Both ask the provider for a presenter on each call, so the provider decides whether instances
 * are shared.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSecondaryActivityMembersInjector implements MembersInjector<AppSecondaryActivity> {
  private final Provider<AppSecondaryPresenter> presenterProvider;

  public AppSecondaryActivityMembersInjector(Provider<AppSecondaryPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppSecondaryActivity> create(Provider<AppSecondaryPresenter> presenterProvider) {
    return new AppSecondaryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppSecondaryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AppSecondaryActivity instance, Provider<AppSecondaryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
