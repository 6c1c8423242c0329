/*
 * Injects the request factory and global preferences into SplashInteractorImpl's httpApi and prefs
 * fields as a Dagger MembersInjector. injectMembers fills both fields from their providers. The
 * static inject methods set one field on its own.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashInteractorMembersInjector implements MembersInjector<SplashInteractorImpl> {
  private final Provider<RequestFactory> requestFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public SplashInteractorMembersInjector(
      Provider<RequestFactory> requestFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    // The asserts check the providers only when assertions are enabled.
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<SplashInteractorImpl> create(
      Provider<RequestFactory> requestFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new SplashInteractorMembersInjector(requestFactoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(SplashInteractorImpl instance) {
    // A null target is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpApi = requestFactoryProvider.get();
    instance.prefs = prefsHelperProvider.get();
  }

  /**
   * Sets httpApi alone and leaves prefs untouched; there is no null check on the instance here.
   */
  public static void injectHttpApi(
      SplashInteractorImpl instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }

  public static void injectPrefs(
      SplashInteractorImpl instance, Provider<PrefsHelper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
