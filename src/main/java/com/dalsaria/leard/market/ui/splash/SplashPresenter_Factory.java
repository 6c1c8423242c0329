/*
 * Creates a new SplashPresenter on every get(). The view comes from the BaseViewer provider and
 * goes to the constructor, then the members injector fills the interactor field. Because field
 * injection runs after construction, the interactor is still null while the constructor runs.
 */
package com.dalsaria.leard.market.ui.splash;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<BaseViewer> provider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector, Provider<BaseViewer> provider) {
    // These asserts check their arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = new SplashPresenter(provider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector, Provider<BaseViewer> provider) {
    return new SplashPresenter_Factory(membersInjector, provider);
  }
}
