/*
 * Factory that obtains an AppDownloadInteractor from InteractorModule.provideUpdateInteractor() on
 * every get(), creating a new object each time as nothing here caches it. A caller needing one
 * shared instance must wrap it, for example in DoubleCheck; a null result throws
 * NullPointerException with the given message.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUpdateInteractorFactory implements Factory<AppDownloadInteractor> {

    private final InteractorModule module;

    @Override
    public AppDownloadInteractor get() {
        return provideInstance();
    }

    public ProvideUpdateInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public AppDownloadInteractor provideInstance() {
        return Preconditions.checkNotNull(
                module.provideUpdateInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDownloadInteractor> create(InteractorModule module) {
        return new ProvideUpdateInteractorFactory(module);
    }
}
