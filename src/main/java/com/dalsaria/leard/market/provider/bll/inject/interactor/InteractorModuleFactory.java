/*
 * Dagger factory that calls InteractorModule.provideInteractor on each get and rejects a null
 * result with a NullPointerException carrying the message below.
 */
package com.dalsaria.leard.market.provider.bll.inject.interactor;

import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModuleFactory implements Factory<CurrentUserInteractor> {
    private final InteractorModule module;
    private static final boolean $assertionsDisabled = true;

    public InteractorModuleFactory(InteractorModule interactorModule) {
        // Because the flag is fixed at true, the module is stored without a null check, so a null
        // module fails only on the first get.
        if ($assertionsDisabled || interactorModule != null) {
            this.module = interactorModule;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public CurrentUserInteractor get() {
        // The factory does no caching: each get creates a fresh CurrentUserInteractor through the
        // module, and reuse within the scope is left to the component wrapping this factory.
        return provideInteractor();
    }

    public CurrentUserInteractor provideInteractor() {
        return Preconditions.checkNotNull(this.module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CurrentUserInteractor> create(InteractorModule interactorModule) {
        return new InteractorModuleFactory(interactorModule);
    }
}
