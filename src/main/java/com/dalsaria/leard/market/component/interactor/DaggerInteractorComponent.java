/*
 * Builds the interactor layer's object graph. A builder collects an InteractorModule and a
 * CoreModule, and build() creates the component. initialize() then turns each of the module's nine
 * provide factories into a caching provider, which the getters read. Each interactor or text
 * provider is created on the first getter call, and the same instance is returned afterwards for
 * that component instance. The builder must be given a CoreModule before build(), while the
 * InteractorModule falls back to a default instance.
 */
package com.dalsaria.leard.market.component.interactor;

import com.dalsaria.colorado.inject.core.CoreModule;
import com.dalsaria.leard.market.di.providers.InteractorModule;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideAppDetailInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideAppDownloadInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideAppEvaluateInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideAppRecommendInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideAppTopicInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideMineAppInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideSearchInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideSplashInteractorFactory;
import com.dalsaria.leard.market.component.module.InteractorModule_ProvideTextProviderFactory;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.TextProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements every InteractorComponent getter by reading a provider field. The fields are set once
 * in initialize() and never reassigned, and the private constructor means the component can only
 * be obtained through build().
 */
public final class DaggerInteractorComponent implements InteractorComponent {
  /**
   * Each provider field wraps one InteractorModule factory in DoubleCheck. DoubleCheck runs the
   * factory at most once and returns that first result on every later get(), including when calls
   * arrive concurrently.
   */
  private Provider<AppRecommendInteractor> appRecommendInteractorProvider;

  private Provider<AppDetailInteractor> appDetailInteractorProvider;

  private Provider<AppDownloadInteractor> appDownloadInteractorProvider;

  private Provider<SearchInteractor> searchInteractorProvider;

  private Provider<AppEvaluateInteractor> appEvaluateInteractorProvider;

  private Provider<MineAppInteractor> mineAppInteractorProvider;

  private Provider<AppTopicInteractor> appTopicInteractorProvider;

  private Provider<SplashInteractor> splashInteractorProvider;

  private Provider<TextProvider> textProviderProvider;

  /**
   * Private, so instances come only from InteractorComponentBuilder.build(), which has already
   * resolved appModule. initialize() reads builder.appModule directly, so the builder's fallback
   * must run first.
   */
  private DaggerInteractorComponent(InteractorComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static InteractorComponentBuilder builder() {
    return new InteractorComponentBuilder();
  }

  private void initialize(final InteractorComponentBuilder builder) {

    // All nine factories share builder.appModule, so a module passed through appModule(...)
    // controls how every type is made. None of these assignments reads another field, so their
    // order does not affect the result.
    this.appRecommendInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideAppRecommendInteractorFactory.create(builder.appModule));

    this.appDetailInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideAppDetailInteractorFactory.create(builder.appModule));

    this.appDownloadInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideAppDownloadInteractorFactory.create(builder.appModule));

    this.searchInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideSearchInteractorFactory.create(builder.appModule));

    this.appEvaluateInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideAppEvaluateInteractorFactory.create(builder.appModule));

    this.mineAppInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideMineAppInteractorFactory.create(builder.appModule));

    this.appTopicInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideAppTopicInteractorFactory.create(builder.appModule));

    this.splashInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideSplashInteractorFactory.create(builder.appModule));

    this.textProviderProvider =
        DoubleCheck.provider(InteractorModule_ProvideTextProviderFactory.create(builder.appModule));
  }

  /**
   * Each getter calls get() on its cached provider. The first call on a component runs the
   * module's provide step, and later calls return that same object. Two components built
   * separately keep separate instances.
   */
  @Override
  public AppRecommendInteractor getAppRecommendInteractor() {
    return appRecommendInteractorProvider.get();
  }

  @Override
  public AppDetailInteractor getAppDetailInteractor() {
    return appDetailInteractorProvider.get();
  }

  @Override
  public AppDownloadInteractor getAppDownloadInteractor() {
    return appDownloadInteractorProvider.get();
  }

  @Override
  public SearchInteractor getSearchInteractor() {
    return searchInteractorProvider.get();
  }

  @Override
  public AppEvaluateInteractor getAppEvaluateInteractor() {
    return appEvaluateInteractorProvider.get();
  }

  @Override
  public MineAppInteractor getMineAppInteractor() {
    return mineAppInteractorProvider.get();
  }

  @Override
  public AppTopicInteractor getAppTopicInteractor() {
    return appTopicInteractorProvider.get();
  }

  @Override
  public SplashInteractor getSplashInteractor() {
    return splashInteractorProvider.get();
  }

  @Override
  public TextProvider getTextProvider() {
    return textProviderProvider.get();
  }

  /**
   * Collects the modules for build(). The setters return the builder so calls can be chained, and
   * they may be called in any order before build().
   */
  public static final class InteractorComponentBuilder {
    private InteractorModule appModule;

    private CoreModule coreModule;

    private InteractorComponentBuilder() {}

    public InteractorComponent build() {
      // Falls back to a fresh InteractorModule when none was supplied, so callers only need to set
      // one when they want a specific module instance.
      if (appModule == null) {
        this.appModule = new InteractorModule();
      }
      // CoreModule has no fallback: calling build() without coreModule(...) throws
      // IllegalStateException naming the CoreModule class.
      if (coreModule == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractorComponent(this);
    }

    public InteractorComponentBuilder appModule(InteractorModule appModule) {
      // checkNotNull rejects a null argument immediately with NullPointerException, instead of
      // leaving the field unset for build() to replace with a default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public InteractorComponentBuilder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }
  }
}
