/*
 * Injects the preferences helper into the prefs field of SplashAboutInteractor through a single
 * Provider, under Dagger's MembersInjector contract.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrefsInteractorMembersInjector implements MembersInjector<SplashAboutInteractor> {
  private final Provider<PrefsHelper> prefsHelperProvider;

  public PrefsInteractorMembersInjector(Provider<PrefsHelper> prefsHelperProvider) {
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  /**
   * Static factory; the parameter name differs from the field's, but it is the same provider.
   */
  public static MembersInjector<SplashAboutInteractor> create(Provider<PrefsHelper> prefsProvider) {
    return new PrefsInteractorMembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SplashAboutInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, after a null target has already been rejected above.
    instance.prefs = prefsHelperProvider.get();
  }

  public static void injectPrefs(
      SplashAboutInteractor instance, Provider<PrefsHelper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
