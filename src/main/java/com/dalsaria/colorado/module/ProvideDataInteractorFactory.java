/*
 * Factory that obtains an AppDownloadManager from InteractorModule.provideDataInteractor() on
 * every get() without caching; DaggerAppComponent wraps it in DoubleCheck so the component shares
 * one instance. provideInstance() turns a null result into a NullPointerException carrying the
 * given message.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDataInteractorFactory implements Factory<AppDownloadManager> {

    private final InteractorModule module;

    @Override
    public AppDownloadManager get() {
        return provideInstance();
    }

    public ProvideDataInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public AppDownloadManager provideInstance() {
        return Preconditions.checkNotNull(
                module.provideDataInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDownloadManager> create(InteractorModule module) {
        return new ProvideDataInteractorFactory(module);
    }
}
