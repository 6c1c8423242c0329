/*
 * Factory that obtains an AppDownloadInfoInteractor from InteractorModule.provideCacheInteractor()
 * on every get(), with no caching of its own; DaggerAppComponent wraps it in DoubleCheck to keep
 * one instance. provideInstance() turns a null result into a NullPointerException with the given
 * message.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCacheInteractorFactory implements Factory<AppDownloadInfoInteractor> {

    private final InteractorModule module;

    @Override
    public AppDownloadInfoInteractor get() {
        return provideInstance();
    }

    public ProvideCacheInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public AppDownloadInfoInteractor provideInstance() {
        return Preconditions.checkNotNull(
                module.provideCacheInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDownloadInfoInteractor> create(InteractorModule module) {
        return new ProvideCacheInteractorFactory(module);
    }
}
