/*
 * Implements Dagger's MembersInjector for UserServiceImpl by setting its httpClient field from a
 * RequestFactory provider. The constructor and create store the provider. injectMembers and the
 * static injectHttpClient each take a value from a provider on every call and write it straight
 * into the instance's package-visible field.
 */
package user.provider.account.impl;

import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceMembersInjector implements MembersInjector<UserServiceImpl> {

    private static final boolean ASSERTIONS_OFF;

    static {
        ASSERTIONS_OFF = true;
    }

    private final Provider<RequestFactory> httpClientProvider;

    public UserServiceMembersInjector(Provider<RequestFactory> httpClientProvider) {
        if (!ASSERTIONS_OFF && httpClientProvider == null) {
            throw new AssertionError();
        }
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<UserServiceImpl> create(Provider<RequestFactory> httpClientProvider) {
        return new UserServiceMembersInjector(httpClientProvider);
    }

    @Override
    public void injectMembers(UserServiceImpl instance) {
        // A null instance is rejected with a message, while injectHttpClient has no such check and
        // would throw on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This direct write works only because httpClient has package access and both classes
        // share a package.
        instance.httpClient = httpClientProvider.get();
    }

    public static void injectHttpClient(UserServiceImpl instance, Provider<RequestFactory> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }
}
