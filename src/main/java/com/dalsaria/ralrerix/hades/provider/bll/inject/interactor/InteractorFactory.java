/*
 * Dagger provider that gets a StatisticInteractor from InteractorModule and refuses a null result.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.interactor;

import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorFactory implements Factory {
    private static final boolean $assertionsOff;
    private final InteractorModule module;

    static {
        $assertionsOff = true;
    }

    /**
     * Each get call runs the module method again, so this factory keeps no instance of its own and
     * any single-instance reuse happens outside it.
     */
    @Override
    public Object get() {
        return this.provideInteractor();
    }

    public InteractorFactory(final InteractorModule module) {
        if (!InteractorFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public StatisticInteractor provideInteractor() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StatisticInteractor> create(final InteractorModule interactorModule) {
        return new InteractorFactory(interactorModule);
    }
}
