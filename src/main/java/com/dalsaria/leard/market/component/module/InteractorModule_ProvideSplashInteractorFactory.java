package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;

public final class InteractorModule_ProvideSplashInteractorFactory implements dagger.internal.Factory<SplashInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideSplashInteractorFactory(InteractorModule module) {
    // assertionsOff is true, so this assert never fails; a null module fails only in get().
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public SplashInteractor get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSplashInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SplashInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideSplashInteractorFactory(module);
  }
}
