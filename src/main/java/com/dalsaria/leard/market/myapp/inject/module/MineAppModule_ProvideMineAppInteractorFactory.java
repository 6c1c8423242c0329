/*
 * Adapts MineAppModule.provideMineAppInteractor to Dagger's Factory interface. get() delegates to
 * provideInstance, so every call builds a new MineAppInteractorImpl through the module. The single
 * shared instance comes only from the DoubleCheck wrapper applied in DaggerMineAppComponent.
 */
package com.dalsaria.leard.market.myapp.inject.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineAppModule_ProvideMineAppInteractorFactory implements Factory<MineAppInteractor> {
    private static final boolean assertionsOff;
    private final MineAppModule module;

    @Override
    public MineAppInteractor get() {
        return this.provideInstance();
    }

    static {
        assertionsOff = true;
    }

    public MineAppModule_ProvideMineAppInteractorFactory(MineAppModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
        }
    }

    public MineAppInteractor provideInstance() {
        // checkNotNull turns a null from the module into an immediate exception that carries this
        // message, so no null interactor is ever handed out.
        return Preconditions.checkNotNull(this.module.provideMineAppInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineAppInteractor> create(MineAppModule module) {
        return new MineAppModule_ProvideMineAppInteractorFactory(module);
    }
}
