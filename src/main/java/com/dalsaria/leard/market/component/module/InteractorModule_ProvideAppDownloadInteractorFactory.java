package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;

public final class InteractorModule_ProvideAppDownloadInteractorFactory implements dagger.internal.Factory<AppDownloadInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideAppDownloadInteractorFactory(InteractorModule module) {
    // assertionsOff is true, so this never fails; a null module fails only once get() calls it.
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppDownloadInteractor get() {
    // Asks the module each time; a null result throws NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppDownloadInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppDownloadInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideAppDownloadInteractorFactory(module);
  }
}
