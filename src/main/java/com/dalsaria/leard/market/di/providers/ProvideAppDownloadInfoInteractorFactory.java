/*
 * Supplies AppDownloadInfoInteractor values by delegating to InteractorModule on every get(), so
 * each call returns whatever the provider method builds, a new object each time.
 */
package com.dalsaria.leard.market.di.providers;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;

public final class ProvideAppDownloadInfoInteractorFactory implements dagger.internal.Factory<AppDownloadInfoInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public ProvideAppDownloadInfoInteractorFactory(InteractorModule module) {
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppDownloadInfoInteractor get() {
    // checkNotNull throws a NullPointerException with this message if the provider method returns
    // null.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppDownloadInfoInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppDownloadInfoInteractor> create(InteractorModule module) {
    return new ProvideAppDownloadInfoInteractorFactory(module);
  }
}
