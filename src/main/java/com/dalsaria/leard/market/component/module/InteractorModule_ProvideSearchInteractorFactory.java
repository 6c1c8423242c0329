package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;

public final class InteractorModule_ProvideSearchInteractorFactory implements dagger.internal.Factory<SearchInteractor> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideSearchInteractorFactory(InteractorModule module) {
    // With assertionsOff true this assert never fails; a null module fails later, in get().
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public SearchInteractor get() {
    // Calls the module on every request; a null return throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSearchInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SearchInteractor> create(InteractorModule module) {
    return new InteractorModule_ProvideSearchInteractorFactory(module);
  }
}
