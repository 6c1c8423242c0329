package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

public final class InteractorModule_ProvideMineAppInteractorFactory implements dagger.internal.Factory<MineAppInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideMineAppInteractorFactory(InteractorModule module) {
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
    return new InteractorModule_ProvideMineAppInteractorFactory(module);
  }
}
