/*
 * Fills an AppDetailPresenter's two interactor fields from providers, either both at once in
 * injectMembers or each through its own static method.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDetailPresenterMembersInjector implements MembersInjector<AppDetailPresenter> {
    private final Provider<AppDetailInteractor> interactorProvider;
    /**
     * Despite its name, this provider supplies the presenter's downloadInteractor field, not any
     * feed component.
     */
    private final Provider<AppDownloadInteractor> feedInteractorProvider;

    public AppDetailPresenterMembersInjector(Provider<AppDetailInteractor> interactorProvider, Provider<AppDownloadInteractor> feedInteractorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert feedInteractorProvider != null;
        this.feedInteractorProvider = feedInteractorProvider;
    }

    public static MembersInjector<AppDetailPresenter> create(Provider<AppDetailInteractor> interactorProvider, Provider<AppDownloadInteractor> feedInteractorProvider) {
        return new AppDetailPresenterMembersInjector(interactorProvider, feedInteractorProvider);
    }

    @Override
    public void injectMembers(AppDetailPresenter instance) {
        if (instance == null) {
            // A null target fails right away with a message, instead of failing at the first field
            // assignment.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.detailInteractor = this.interactorProvider.get();
            // Each field is filled from its own provider, and the order between the two
            // assignments does not matter.
            instance.downloadInteractor = this.feedInteractorProvider.get();
        }
    }

    public static void injectInteractor(AppDetailPresenter instance, Provider<AppDetailInteractor> interactorProvider) {
        instance.detailInteractor = interactorProvider.get();
    }

    public static void injectFeedInteractor(AppDetailPresenter instance, Provider<AppDownloadInteractor> feedInteractorProvider) {
        instance.downloadInteractor = feedInteractorProvider.get();
    }
}
