/*
 * Performs field injection for MineAppInteractorImpl under Dagger's MembersInjector contract. The
 * constructor stores one Provider per dependency, and create is a static factory that builds the
 * injector from them. injectMembers pulls a value from each provider and assigns it to the
 * instance, including four fields that MineAppInteractorImpl does not declare and so come from its
 * superclass chain. The static inject methods each set one declared field from a given provider.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppInteractorMembersInjector implements MembersInjector<MineAppInteractorImpl> {
  private final Provider<PhrikeRepositoryImpl> phrikeRepositoryProvider;

  private final Provider<AppUpdateDaoApi> appUpdateDaoProvider;

  private final Provider<CarpoInstaller> carpoInstallerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  private final Provider<HistoryDao> historyDaoProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public MineAppInteractorMembersInjector(
      Provider<PhrikeRepositoryImpl> phrikeRepositoryProvider,
      Provider<AppUpdateDaoApi> appUpdateDaoProvider,
      Provider<CarpoInstaller> carpoInstallerProvider,
      Provider<RequestFactory> requestFactoryProvider,
      Provider<HistoryDao> historyDaoProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    // These assert checks only run when the JVM has assertions enabled. Otherwise a null provider
    // is stored and fails only when injectMembers calls it.
    assert phrikeRepositoryProvider != null;
    this.phrikeRepositoryProvider = phrikeRepositoryProvider;
    assert appUpdateDaoProvider != null;
    this.appUpdateDaoProvider = appUpdateDaoProvider;
    assert carpoInstallerProvider != null;
    this.carpoInstallerProvider = carpoInstallerProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert historyDaoProvider != null;
    this.historyDaoProvider = historyDaoProvider;
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<MineAppInteractorImpl> create(
      Provider<PhrikeRepositoryImpl> phrikeRepositoryProvider,
      Provider<AppUpdateDaoApi> appUpdateDaoProvider,
      Provider<CarpoInstaller> carpoInstallerProvider,
      Provider<RequestFactory> requestFactoryProvider,
      Provider<HistoryDao> historyDaoProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new MineAppInteractorMembersInjector(
        phrikeRepositoryProvider,
        appUpdateDaoProvider,
        carpoInstallerProvider,
        requestFactoryProvider,
        historyDaoProvider,
        prefsHelperProvider);
  }

  @Override
  public void injectMembers(MineAppInteractorImpl instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first four assignments fill inherited fields; the last three fill the fields
    // MineAppInteractorImpl declares itself.
    instance.phrikeDownloader = phrikeRepositoryProvider.get();
    instance.downloadDao = appUpdateDaoProvider.get();
    instance.installer = carpoInstallerProvider.get();
    // httpClient and httpApi each call requestFactoryProvider.get() separately. Whether they
    // receive the same object depends on how that provider is scoped.
    instance.httpClient = requestFactoryProvider.get();
    instance.mineAppDao = historyDaoProvider.get();
    instance.httpApi = requestFactoryProvider.get();
    instance.prefs = prefsHelperProvider.get();
  }

  /**
   * Sets only mineAppDao and leaves all other fields as they are.
   */
  public static void injectMineAppDao(
      MineAppInteractorImpl instance, Provider<HistoryDao> mineAppDaoProvider) {
    instance.mineAppDao = mineAppDaoProvider.get();
  }

  public static void injectHttpApi(
      MineAppInteractorImpl instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }

  /**
   * Same single-field pattern for prefs; unlike injectMembers, it does not check for a null
   * instance.
   */
  public static void injectPrefs(
      MineAppInteractorImpl instance, Provider<PrefsHelper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
