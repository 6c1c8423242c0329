package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;

public final class InteractorModule_ProvideAppRecommendInteractorFactory implements dagger.internal.Factory<AppRecommendInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideAppRecommendInteractorFactory(InteractorModule module) {
    // Because assertionsOff is true, this assert never fails; a null module only fails inside
    // get().
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppRecommendInteractor get() {
    // Calls the module every time; a null return throws NullPointerException carrying this message
    // text.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppRecommendInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppRecommendInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideAppRecommendInteractorFactory(module);
  }
}
