/*
 * Assigns AppDownloadManager's two injected fields from a pair of Providers. The constructor, or
 * create, stores the providers. injectMembers calls get() on each and writes the results into the
 * instance's package-visible fields. The two static methods do the same for a single field, with
 * the provider passed per call.
 */
package com.dalsaria.colorado.util;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDownloadManager_MembersInjector implements MembersInjector<AppDownloadManager> {
    private final Provider<com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager> downloadInteractorProvider;
    private final Provider<AppDownloadInfoInteractor> appInfoInteractorProvider;

    public AppDownloadManager_MembersInjector(Provider<com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager> downloadInteractorProvider,
                                              Provider<AppDownloadInfoInteractor> appInfoInteractorProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert downloadInteractorProvider != null;
        this.downloadInteractorProvider = downloadInteractorProvider;
        assert appInfoInteractorProvider != null;
        this.appInfoInteractorProvider = appInfoInteractorProvider;
    }

    public static MembersInjector<AppDownloadManager> create(Provider<com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager> downloadInteractorProvider,
                                               Provider<AppDownloadInfoInteractor> appInfoInteractorProvider) {
        return new AppDownloadManager_MembersInjector(downloadInteractorProvider, appInfoInteractorProvider);
    }

    @Override
    public void injectMembers(AppDownloadManager instance) {
        // A null target is rejected up front with a NullPointerException carrying a message,
        // before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances are shared depends on how each
        // Provider is scoped.
        instance.downloadInteractor = downloadInteractorProvider.get();
        instance.appInfoInteractor = appInfoInteractorProvider.get();
    }

    /**
     * Sets only downloadInteractor and leaves appInfoInteractor as it was.
     */
    public static void injectDownloadInteractor(AppDownloadManager instance, Provider<com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager> downloadInteractorProvider) {
        instance.downloadInteractor = downloadInteractorProvider.get();
    }

    /**
     * Sets only appInfoInteractor, the counterpart of injectDownloadInteractor.
     */
    public static void injectAppInfoInteractor(AppDownloadManager instance, Provider<AppDownloadInfoInteractor> appInfoInteractorProvider) {
        instance.appInfoInteractor = appInfoInteractorProvider.get();
    }
}
