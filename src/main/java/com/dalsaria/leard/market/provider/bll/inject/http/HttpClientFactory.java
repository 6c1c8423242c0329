/*
 * Supplies a RequestFactory for injection. Each get() delegates to
 * HttpClientModule.provideHttpClient and rejects a null result.
 */
package com.dalsaria.leard.market.provider.bll.inject.http;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientFactory implements Factory<RequestFactory> {
    private final HttpClientModule module;

    public HttpClientFactory(HttpClientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestFactory get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null. Nothing is cached here, so each get() calls the module again.
        return Preconditions.checkNotNull(module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestFactory> create(HttpClientModule module) {
        return new HttpClientFactory(module);
    }
}
