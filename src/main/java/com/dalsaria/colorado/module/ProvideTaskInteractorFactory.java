/*
 * Factory that obtains a LoginInteractor from InteractorModule.provideTaskInteractor() on every
 * get() without caching; DaggerAppComponent wraps it in DoubleCheck behind getLoginInteractor().
 * provideInstance() turns a null result into a NullPointerException with the given message.
 */
package com.dalsaria.colorado.module;

import com.dalsaria.leard.market.provider.bll.interactor.api.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTaskInteractorFactory implements Factory<LoginInteractor> {

    private final InteractorModule module;

    @Override
    public LoginInteractor get() {
        return provideInstance();
    }

    public ProvideTaskInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public LoginInteractor provideInstance() {
        return Preconditions.checkNotNull(
                module.provideTaskInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginInteractor> create(InteractorModule module) {
        return new ProvideTaskInteractorFactory(module);
    }
}
