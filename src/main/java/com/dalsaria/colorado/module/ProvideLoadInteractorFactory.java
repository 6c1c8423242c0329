/*
 * Factory that obtains a MineAppInteractor from InteractorModule.provideLoadInteractor() on every
 * get(), creating a new object each time because nothing here caches it. A caller needing one
 * shared instance must wrap it, for example in DoubleCheck; a null result throws
 * NullPointerException.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoadInteractorFactory implements Factory<MineAppInteractor> {

    private final InteractorModule module;

    @Override
    public MineAppInteractor get() {
        return provideInstance();
    }

    public ProvideLoadInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public MineAppInteractor provideInstance() {
        return Preconditions.checkNotNull(
                module.provideLoadInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineAppInteractor> create(InteractorModule module) {
        return new ProvideLoadInteractorFactory(module);
    }
}
