/*
 * Adapts MineAppModule.provideAppDownloadInteractor to Dagger's Factory interface. Every get()
 * goes through provideInstance, which calls the module method again, so this class returns a new
 * object on each call. Sharing one instance comes only from the DoubleCheck wrapper that
 * DaggerMineAppComponent puts around this factory.
 */
package com.dalsaria.leard.market.myapp.inject.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineAppModule_ProvideAppDownloadInteractorFactory implements Factory<AppDownloadInteractor> {

    @Override
    public AppDownloadInteractor get() {
        return this.provideInstance();
    }

    private static final boolean assertionsOff = true;

    private final MineAppModule module;

    public MineAppModule_ProvideAppDownloadInteractorFactory(MineAppModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public AppDownloadInteractor provideInstance() {
        // If the module method returns null, this throws a NullPointerException with this message
        // instead of passing null on to the caller.
        return Preconditions.checkNotNull(module.provideAppDownloadInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDownloadInteractor> create(MineAppModule module) {
        return new MineAppModule_ProvideAppDownloadInteractorFactory(module);
    }
}
