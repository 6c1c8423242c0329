/*
 * Supplies PhrikeRepositoryImpl for injection by calling PhrikeModule.provideRepository on each
 * get().
 */
package com.dalsaria.leard.market.provider.bll.inject.phrike;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class PhrikeRepositoryFactory implements Factory<PhrikeRepositoryImpl> {
    private final PhrikeModule module;

    public PhrikeRepositoryFactory(PhrikeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PhrikeRepositoryImpl get() {
        // checkNotNull throws NullPointerException with this message on a null result. Because the
        // module returns the singleton, every call yields the same object.
        return Preconditions.checkNotNull(module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PhrikeRepositoryImpl> create(PhrikeModule module) {
        return new PhrikeRepositoryFactory(module);
    }
}
