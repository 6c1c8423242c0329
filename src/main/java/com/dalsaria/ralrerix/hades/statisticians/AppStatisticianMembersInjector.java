/*
 * Dagger members injector that fills AppStatistician's package-visible interactor field from a
 * Provider. The field is filled either through an instance made by create() or through the static
 * injectInteractor helper.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppStatisticianMembersInjector implements MembersInjector<AppStatistician> {
    private final Provider<StatisticInteractor> interactorProvider;

    public AppStatisticianMembersInjector(Provider<StatisticInteractor> provider) {
        assert provider != null;
        this.interactorProvider = provider;
    }

    public static MembersInjector<AppStatistician> create(
            Provider<StatisticInteractor> provider) {
        return new AppStatisticianMembersInjector(provider);
    }

    @Override
    public void injectMembers(AppStatistician instance) {
        // A null instance fails fast with a NullPointerException instead of failing later inside
        // the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = interactorProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this does not check the instance for null. It calls provider.get() on
     * each use, so whether the value is shared depends on the provider's scope.
     */
    public static void injectInteractor(AppStatistician instance, Provider<StatisticInteractor> provider) {
        instance.interactor = provider.get();
    }

}
