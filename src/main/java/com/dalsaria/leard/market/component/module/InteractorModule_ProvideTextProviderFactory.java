package com.dalsaria.leard.market.component.module;

import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.provider.bll.interactor.api.TextProvider;

public final class InteractorModule_ProvideTextProviderFactory implements dagger.internal.Factory<TextProvider> {
  private static final boolean assertionsOff = true;

  private final InteractorModule module;

  public InteractorModule_ProvideTextProviderFactory(InteractorModule module) {
    // assertionsOff is true, so this assert never fails; a null module surfaces only when get()
    // calls it.
    assert assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public TextProvider get() {
    // Asks the module on every call; a null result throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideTextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<TextProvider> create(InteractorModule module) {
    return new InteractorModule_ProvideTextProviderFactory(module);
  }
}
