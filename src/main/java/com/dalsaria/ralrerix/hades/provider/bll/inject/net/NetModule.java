/*
 * Dagger module providing DalRequestFactory; every direct call to provideHttpClient builds a new
 * one, and the scope annotation asks the component to share it.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.net;

import com.dalsaria.ralrerix.hades.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
@ApplicationScope
public class NetModule {

    public NetModule() {
    }

    @Provides
    @ApplicationScope
    public DalRequestFactory provideHttpClient() {
        return new DalRequestFactory();
    }
}
