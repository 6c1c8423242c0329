package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;

public final class InteractorModule_ProvideAppEvaluateInteractorFactory implements dagger.internal.Factory<AppEvaluateInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideAppEvaluateInteractorFactory(InteractorModule module) {
    // assertionsOff is true, so this assert never fails; a null module fails only when get() runs.
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppEvaluateInteractor get() {
    // Calls the module on each request; a null result throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppEvaluateInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppEvaluateInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideAppEvaluateInteractorFactory(module);
  }
}
