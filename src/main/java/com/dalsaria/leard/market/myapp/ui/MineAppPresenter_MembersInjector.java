/*
 * Sets MineAppPresenter's two package-private interactor fields from providers after the presenter
 * is constructed. injectMembers fills both fields and rejects a null instance, while the two
 * static helpers each fill a single field. The providers are read again on each call, so whether
 * instances are shared depends on the providers passed in, such as DoubleCheck-wrapped ones.
 */
package com.dalsaria.leard.market.myapp.ui;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppPresenter_MembersInjector implements MembersInjector<MineAppPresenter> {
    private final Provider<MineAppInteractor> interactorProvider;
    private final Provider<AppDownloadInteractor> downloadProvider;

    private static final boolean assertionsOff = true;

    public MineAppPresenter_MembersInjector(Provider<MineAppInteractor> interactorProvider, Provider<AppDownloadInteractor> downloadProvider) {
        if (!assertionsOff && interactorProvider == null) {
            throw new AssertionError();
        }
        this.interactorProvider = interactorProvider;
        if (!assertionsOff && downloadProvider == null) {
            throw new AssertionError();
        }
        this.downloadProvider = downloadProvider;
    }

    public static MembersInjector<MineAppPresenter> create(Provider<MineAppInteractor> interactorProvider, Provider<AppDownloadInteractor> downloadProvider) {
        return new MineAppPresenter_MembersInjector(interactorProvider, downloadProvider);
    }

    @Override
    public void injectMembers(MineAppPresenter instance) {
        // A null instance fails with this message before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mineAppInteractor = interactorProvider.get();
        instance.downloadInteractor = downloadProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do not check the instance for null, so a null instance
     * fails at the field write.
     */
    public static void injectInteractor(MineAppPresenter instance, Provider<MineAppInteractor> interactorProvider) {
        instance.mineAppInteractor = interactorProvider.get();
    }

    public static void injectDownloadInteractor(MineAppPresenter instance, Provider<AppDownloadInteractor> downloadProvider) {
        instance.downloadInteractor = downloadProvider.get();
    }
}
