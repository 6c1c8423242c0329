/*
 * Implements AppComponent by wiring providers by hand: Builder collects the modules, build()
 * checks them and passes itself to the constructor, and initialize() wraps each InteractorModule
 * factory in DoubleCheck so that each binding yields one instance per component. The data
 * interactor provider feeds both getAppDownloadManager() and the members injector, so the download
 * manager returned and the one injected into a util AppDownloadManager are the same object for a
 * given component.
 */
package com.dalsaria.colorado.component;

import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.colorado.module.InteractorModule;
import com.dalsaria.colorado.module.ProvideCacheInteractorFactory;
import com.dalsaria.colorado.module.ProvideDataInteractorFactory;
import com.dalsaria.colorado.module.ProvideTaskInteractorFactory;
import com.dalsaria.colorado.util.AppDownloadManager_MembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager;
import com.dalsaria.leard.market.provider.bll.interactor.api.LoginInteractor;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Cached provider of the data interactor, read by getAppDownloadManager() and captured by
   * presenterInjector.
   */
  private Provider<AppDownloadManager> primaryInteractor;

  /**
   * Cached provider of the cache interactor, read only through presenterInjector.
   */
  private Provider<AppDownloadInfoInteractor> secondaryInteractor;

  /**
   * Sets the dependencies of a util AppDownloadManager from the two providers above.
   */
  private MembersInjector<com.dalsaria.colorado.util.AppDownloadManager> presenterInjector;
  private Provider<LoginInteractor> tertiaryInteractor;

  private DaggerAppComponent(Builder builder) {
      assert builder != null;
      initialize(builder);
  }

  public static Builder builder() {
      return new Builder();
  }


  private void initialize(final Builder builder) {
      // Order matters: both providers must be assigned before the injector below captures them, or
      // it would hold nulls.
      this.primaryInteractor = DoubleCheck.provider(ProvideDataInteractorFactory.create(builder.interactorModule));
      this.secondaryInteractor = DoubleCheck.provider(ProvideCacheInteractorFactory.create(builder.interactorModule));
      this.presenterInjector =
              AppDownloadManager_MembersInjector.create(primaryInteractor, secondaryInteractor);
      // Only getLoginInteractor() uses this provider, so its position after the injector does not
      // matter.
      this.tertiaryInteractor = DoubleCheck.provider(ProvideTaskInteractorFactory.create(builder.interactorModule));
  }

  @Override
  public void inject(com.dalsaria.colorado.util.AppDownloadManager target) {
      // Repeated calls inject the same cached instances, because both providers are
      // DoubleCheck-wrapped.
      presenterInjector.injectMembers(target);
  }

  @Override
  public LoginInteractor getLoginInteractor() {
      return tertiaryInteractor.get();
  }

  @Override
  public AppDownloadManager getAppDownloadManager() {
      return primaryInteractor.get();
  }

  public static final class Builder {
      private InteractorModule interactorModule;

      private CoreModule coreModule;

      private Builder() {}

      public AppComponent build() {
          // A missing InteractorModule is replaced by a fresh default, since it takes no
          // constructor arguments; CoreModule has no default, so build() throws
          // IllegalStateException when it was never set.
          if (interactorModule == null) {
              this.interactorModule = new InteractorModule();
          }
          if (coreModule == null) {
              throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
          }
          return new DaggerAppComponent(this);
      }

      @Deprecated
      public Builder setAppModule(AppModule appModule) {
          // Rejects null but stores nothing, since AppModule declares no bindings.
          Preconditions.checkNotNull(appModule);
          return this;
      }

      public Builder setInteractorModule(InteractorModule interactorModule) {
          this.interactorModule = Preconditions.checkNotNull(interactorModule);
          return this;
      }

      public Builder setCoreModule(CoreModule coreModule) {
          this.coreModule = Preconditions.checkNotNull(coreModule);
          return this;
      }
  }
}
