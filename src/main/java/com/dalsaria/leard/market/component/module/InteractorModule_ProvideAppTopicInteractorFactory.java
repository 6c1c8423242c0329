package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;

public final class InteractorModule_ProvideAppTopicInteractorFactory implements dagger.internal.Factory<AppTopicInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideAppTopicInteractorFactory(InteractorModule module) {
    // With assertionsOff true, this assert never fails; a null module is stored and fails in
    // get().
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public AppTopicInteractor get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppTopicInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppTopicInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideAppTopicInteractorFactory(module);
  }
}
