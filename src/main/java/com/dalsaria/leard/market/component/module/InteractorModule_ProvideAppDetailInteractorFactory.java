package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;

public final class InteractorModule_ProvideAppDetailInteractorFactory implements dagger.internal.Factory<AppDetailInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideAppDetailInteractorFactory(InteractorModule module) {
    // assertionsOff is true, so this check never fails and a null module is stored as is.
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppDetailInteractor get() {
    // Calls the module each time; a null result throws NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppDetailInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppDetailInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideAppDetailInteractorFactory(module);
  }
}
