/*
 * Fills SplashPresenter's interactor field from a Provider, taking a new get() on each call.
 * injectMembers throws NullPointerException for a null presenter, while the static
 * injectInteractor assigns without that check. A factory that holds this injector can run it right
 * after constructing a presenter.
 */
package com.dalsaria.leard.market.ui.splash;

import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<SplashInteractor> interactorProvider;

  public SplashPresenter_MembersInjector(Provider<SplashInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<SplashInteractor> interactorProvider) {
    return new SplashPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(
      SplashPresenter instance, Provider<SplashInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
