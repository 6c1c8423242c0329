package com.dalsaria.ralrerix.hades.provider.bll.inject.net;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;

import dagger.internal.e;
import dagger.internal.j;

public final class NetFactory implements e {
    private static final boolean $assertionsOff;
    private final NetModule module;

    static {
        $assertionsOff = true;
    }

    @Override
    public Object b() {
        return this.provideHttpClient();
    }

    public NetFactory(final NetModule module) {
        if (!NetFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public DalRequestFactory provideHttpClient() {
        return j.a(this.module.provideHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<DalRequestFactory> create(final NetModule netModule) {
        return new NetFactory(netModule);
    }
}
