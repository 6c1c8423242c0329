/*
 * Supplies the four injected collaborators of AppDownloadManagerImpl: the downloader repository,
 * the update DAO, the installer and the request factory. The providers are stored at construction.
 * injectMembers asks each of them for a value every time it runs, and each static inject helper
 * sets one field from one provider.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AppDownloadManagerImpl.
 */
public final class AppDownloadInteractorMembersInjector
    implements MembersInjector<AppDownloadManagerImpl> {
  private final Provider<PhrikeRepositoryImpl> phrikeDownloaderProvider;

  private final Provider<AppUpdateDaoApi> downloadDaoProvider;

  private final Provider<CarpoInstaller> installerProvider;

  private final Provider<RequestFactory> httpClientProvider;

  /**
   * The asserts apply only when assertions are enabled; otherwise a null provider surfaces as a
   * NullPointerException during injectMembers.
   */
  public AppDownloadInteractorMembersInjector(
      Provider<PhrikeRepositoryImpl> phrikeDownloaderProvider,
      Provider<AppUpdateDaoApi> downloadDaoProvider,
      Provider<CarpoInstaller> installerProvider,
      Provider<RequestFactory> httpClientProvider) {  assert phrikeDownloaderProvider != null;
    this.phrikeDownloaderProvider = phrikeDownloaderProvider;
    assert downloadDaoProvider != null;
    this.downloadDaoProvider = downloadDaoProvider;
    assert installerProvider != null;
    this.installerProvider = installerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Static factory taking the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<AppDownloadManagerImpl> create(
      Provider<PhrikeRepositoryImpl> phrikeDownloaderProvider,
      Provider<AppUpdateDaoApi> downloadDaoProvider,
      Provider<CarpoInstaller> installerProvider,
      Provider<RequestFactory> httpClientProvider) {  return new AppDownloadInteractorMembersInjector(phrikeDownloaderProvider, downloadDaoProvider, installerProvider, httpClientProvider);
  }

  /**
   * Each call fetches fresh values from all four providers, so the target sees whatever each
   * provider's scope returns.
   */
  @Override
  public void injectMembers(AppDownloadManagerImpl instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are what createDownload, downloadAll, cancelDownload and the install methods of
    // AppDownloadManagerImpl call into.
    instance.phrikeDownloader = phrikeDownloaderProvider.get();
    instance.downloadDao = downloadDaoProvider.get();
    instance.installer = installerProvider.get();
    instance.httpClient = httpClientProvider.get();
  }

  /**
   * Sets only phrikeDownloader; the other three fields keep their current values.
   */
  public static void injectPhrikeDownloader(
      AppDownloadManagerImpl instance, Provider<PhrikeRepositoryImpl> phrikeDownloaderProvider) {
    instance.phrikeDownloader = phrikeDownloaderProvider.get();
  }

  /**
   * Sets only downloadDao; the other fields are left untouched.
   */
  public static void injectDownloadDao(
      AppDownloadManagerImpl instance, Provider<AppUpdateDaoApi> downloadDaoProvider) {
    instance.downloadDao = downloadDaoProvider.get();
  }

  /**
   * Sets only installer, the field the install, setInstalled and uninstall paths use.
   */
  public static void injectInstaller(
      AppDownloadManagerImpl instance, Provider<CarpoInstaller> installerProvider) {
    instance.installer = installerProvider.get();
  }

  /**
   * Sets only httpClient; the other fields are left untouched.
   */
  public static void injectHttpClient(
      AppDownloadManagerImpl instance, Provider<RequestFactory> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }
}
