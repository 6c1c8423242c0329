/*
 * Dagger provider that gets a DalRequestFactory from NetModule and throws a NullPointerException
 * if the module returns null.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.net;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetFactory implements Factory {
    private static final boolean $assertionsOff;
    private final NetModule module;

    static {
        $assertionsOff = true;
    }

    /**
     * Each call goes back to the module, so reuse of one client across callers must come from the
     * component, not this factory.
     */
    @Override
    public Object get() {
        return this.provideHttpClient();
    }

    public NetFactory(final NetModule module) {
        if (!NetFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public DalRequestFactory provideHttpClient() {
        return Preconditions.checkNotNull(this.module.provideHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DalRequestFactory> create(final NetModule netModule) {
        return new NetFactory(netModule);
    }
}
