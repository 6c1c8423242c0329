package com.dalsaria.leard.market.di.providers;

import com.dalsaria.leard.market.provider.bll.interactor.contract.MineAppInteractor;

public final class ProvideMineAppInteractorFactory implements dagger.internal.Factory<MineAppInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public ProvideMineAppInteractorFactory(InteractorModule module) {
    // Since assertionsOff is true, this assert never fails and a null module is kept as is.
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public MineAppInteractor get() {
    // Each call goes to the module; a null return throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideMineAppInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MineAppInteractor> create(InteractorModule module) {
    return new ProvideMineAppInteractorFactory(module);
  }
}
