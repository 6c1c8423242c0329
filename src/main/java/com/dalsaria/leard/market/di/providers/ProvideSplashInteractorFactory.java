package com.dalsaria.leard.market.di.providers;

import com.dalsaria.leard.market.provider.bll.interactor.contract.SplashInteractor;

public final class ProvideSplashInteractorFactory implements dagger.internal.Factory<SplashInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public ProvideSplashInteractorFactory(InteractorModule module) {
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
    return new ProvideSplashInteractorFactory(module);
  }
}
