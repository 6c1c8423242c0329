/*
 * Binds RequestFactory for injection. Under @UserPrefsScope, a component with that scope builds
 * one new RequestFactory and reuses it.
 */
package com.dalsaria.leard.market.provider.bll.inject.http;

import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpClientModule {
    @Provides
    @UserPrefsScope
    public RequestFactory provideHttpClient(){
        return new RequestFactory();
    }
}
