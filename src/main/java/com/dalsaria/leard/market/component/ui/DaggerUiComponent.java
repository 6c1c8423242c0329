/*
 * Wires each presenter-backed screen to its presenter. For each such screen, initialize() builds a
 * chain: interactor provider, presenter members injector, presenter provider, then screen members
 * injector, and the matching inject(...) overload runs the last link on the object passed in.
 * Interactors come from an InteractorComponent through small wrapper providers that call its
 * getters on demand. Every presenter factory also receives one shared host provider derived from
 * the ContextHolder. Both dependencies must be handed to the builder before build(), and
 * initialize() completes inside the constructor before any inject call can happen.
 */
package com.dalsaria.leard.market.component.ui;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.inject.context.ContextHolder_ProvideHostFactory;
import com.dalsaria.leard.market.component.interactor.InteractorComponent;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.ui.about.AboutActivity;
import com.dalsaria.leard.market.ui.about.AboutActivityInjector;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivity;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivityMembersInjector;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryPresenter;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryPresenterFactory;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryPresenterMembersInjector;
import com.dalsaria.leard.market.ui.secondary.search.SearchActivity;
import com.dalsaria.leard.market.ui.secondary.search.SearchActivityMembersInjector;
import com.dalsaria.leard.market.ui.secondary.search.SearchPresenterFactory;
import com.dalsaria.leard.market.ui.secondary.search.SearchPresenterImpl;
import com.dalsaria.leard.market.ui.secondary.search.SearchPresenterMembersInjector;
import com.dalsaria.leard.market.ui.splash.SplashActivity;
import com.dalsaria.leard.market.ui.splash.SplashActivity_MembersInjector;
import com.dalsaria.leard.market.ui.splash.SplashPresenter;
import com.dalsaria.leard.market.ui.splash.SplashPresenter_Factory;
import com.dalsaria.leard.market.ui.splash.SplashPresenter_MembersInjector;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivityMembersInjector;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailPresenter;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailPresenterFactory;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailPresenterMembersInjector;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluateDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluateDialogMembersInjector;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluatePresenterImpl;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluateDetailActivity;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluateDetailActivityMembersInjector;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluatePresenter;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluatePresenterFactory;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluatePresenterMembersInjector;
import com.dalsaria.leard.market.ui.topic.app.AppTopicActivity;
import com.dalsaria.leard.market.ui.topic.app.AppTopicActivityMembersInjector;
import com.dalsaria.leard.market.ui.topic.app.AppTopicPresenter;
import com.dalsaria.leard.market.ui.topic.app.AppTopicPresenter_Factory;
import com.dalsaria.leard.market.ui.topic.app.AppTopicPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All fields are assigned once in initialize(). None of the providers created here is wrapped in
 * DoubleCheck, so any reuse of presenter instances is left to the factories that create them.
 */
public final class DaggerUiComponent implements UiComponent {
  private Provider<SplashInteractor> splashInteractorProvider;

  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  private Provider<AppRecommendInteractor> appRecommendInteractorProvider;

  private Provider<SearchInteractor> searchInteractorProvider;

  private MembersInjector<AppSecondaryPresenter> appSecondaryPresenterMembersInjector;

  /**
   * The only link to the ContextHolder. It is passed to every presenter factory, so all presenters
   * built by one component draw their host from the same holder.
   */
  private Provider<BaseViewer> hostProvider;

  private Provider<AppSecondaryPresenter> appSecondaryPresenterProvider;

  private MembersInjector<AppSecondaryActivity> appSecondaryActivityMembersInjector;

  private Provider<AppDetailInteractor> appDetailInteractorProvider;

  private Provider<AppDownloadInteractor> appDownloadInteractorProvider;

  private MembersInjector<AppDetailPresenter> appDetailPresenterMembersInjector;

  private Provider<AppDetailPresenter> appDetailPresenterProvider;

  private MembersInjector<AppDetailActivity> appDetailActivityMembersInjector;

  private MembersInjector<SearchPresenterImpl> searchPresenterMembersInjector;

  private Provider<SearchPresenterImpl> searchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<AppEvaluateInteractor> appEvaluateInteractorProvider;

  private MembersInjector<EvaluatePresenter> evaluatePresenterMembersInjector;

  private Provider<EvaluatePresenter> evaluatePresenterProvider;

  private MembersInjector<EvaluateDetailActivity> evaluateDetailActivityMembersInjector;

  private MembersInjector<com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluatePresenterImpl>
      dialogEvaluatePresenterMembersInjector;

  private Provider<EvaluatePresenterImpl> dialogEvaluatePresenterProvider;

  private MembersInjector<EvaluateDialog> evaluateDialogMembersInjector;

  private Provider<AppTopicInteractor> appTopicInteractorProvider;

  private MembersInjector<AppTopicPresenter> appTopicPresenterMembersInjector;

  private Provider<AppTopicPresenter> appTopicPresenterProvider;

  private MembersInjector<AppTopicActivity> appTopicActivityMembersInjector;

  /**
   * Reachable only from UiComponentBuilder.build(), which has already checked that both
   * dependencies are set. initialize() copies them into providers straight away.
   */
  private DaggerUiComponent(UiComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static UiComponentBuilder builder() {
    return new UiComponentBuilder();
  }

  /**
   * Each create(...) call receives the field values as they stand at that moment, so the order
   * matters. An interactor provider or hostProvider must be assigned before the injector or
   * factory that takes it, and a presenter provider before the screen injector built on it. Moving
   * a step above its inputs would hand the later object a null reference.
   */
  private void initialize(final UiComponentBuilder builder) {
    // The wrappers keep a reference to the InteractorComponent rather than to an interactor, so no
    // interactor is fetched until a presenter's injection asks its provider for one.
    this.appRecommendInteractorProvider = new AppRecommendInteractorProvider(builder.interactorComponent);

    this.searchInteractorProvider = new SearchInteractorProvider(builder.interactorComponent);

    // The secondary-app presenter's injector takes two interactor providers, recommend and search.
    // The same search provider also feeds the search screen's presenter further down.
    this.appSecondaryPresenterMembersInjector =
        AppSecondaryPresenterMembersInjector.create(
            this.appRecommendInteractorProvider, this.searchInteractorProvider);

    // Built once and shared by the presenter factories for the secondary-app, detail, search,
    // evaluate, dialog, topic and splash screens.
    this.hostProvider = ContextHolder_ProvideHostFactory.create(builder.contextHolder);

    // A presenter factory pairs the presenter's members injector with the host provider. The
    // screen's injector then holds this provider rather than a ready-made presenter.
    this.appSecondaryPresenterProvider =
        AppSecondaryPresenterFactory.create(
            appSecondaryPresenterMembersInjector, hostProvider);

    this.appSecondaryActivityMembersInjector =
        AppSecondaryActivityMembersInjector.create(appSecondaryPresenterProvider);

    // The detail and download interactor providers together feed the detail presenter's injector
    // created next.
    this.appDetailInteractorProvider = new AppDetailInteractorProvider(builder.interactorComponent);

    this.appDownloadInteractorProvider = new AppDownloadInteractorProvider(builder.interactorComponent);

    this.appDetailPresenterMembersInjector =
        AppDetailPresenterMembersInjector.create(
            appDetailInteractorProvider, appDownloadInteractorProvider);

    this.appDetailPresenterProvider =
        AppDetailPresenterFactory.create(appDetailPresenterMembersInjector, hostProvider);

    this.appDetailActivityMembersInjector =
        AppDetailActivityMembersInjector.create(appDetailPresenterProvider);

    this.searchPresenterMembersInjector =
        SearchPresenterMembersInjector.create(searchInteractorProvider);

    this.searchPresenterProvider =
        SearchPresenterFactory.create(searchPresenterMembersInjector, hostProvider);

    this.searchActivityMembersInjector =
        SearchActivityMembersInjector.create(searchPresenterProvider);

    this.appEvaluateInteractorProvider = new AppEvaluateInteractorProvider(builder.interactorComponent);

    this.evaluatePresenterMembersInjector =
        EvaluatePresenterMembersInjector.create(appEvaluateInteractorProvider);

    this.evaluatePresenterProvider =
        EvaluatePresenterFactory.create(evaluatePresenterMembersInjector, hostProvider);

    this.evaluateDetailActivityMembersInjector =
        EvaluateDetailActivityMembersInjector.create(evaluatePresenterProvider);

    // The dialog package's EvaluatePresenterMembersInjector and EvaluatePresenterFactory share
    // simple names with the imported tertiary.evaluate classes, so they are written fully
    // qualified. Using the short names here would wire the evaluate screen's classes into the
    // dialog.
    this.dialogEvaluatePresenterMembersInjector =
        com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluatePresenterMembersInjector
            .create(appDetailInteractorProvider);

    this.dialogEvaluatePresenterProvider =
        com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluatePresenterFactory.create(
            dialogEvaluatePresenterMembersInjector, hostProvider);

    this.evaluateDialogMembersInjector =
        EvaluateDialogMembersInjector.create(dialogEvaluatePresenterProvider);

    this.appTopicInteractorProvider = new AppTopicInteractorProvider(builder.interactorComponent);

    this.appTopicPresenterMembersInjector =
        AppTopicPresenter_MembersInjector.create(appTopicInteractorProvider);

    this.appTopicPresenterProvider =
        AppTopicPresenter_Factory.create(appTopicPresenterMembersInjector, hostProvider);

    this.appTopicActivityMembersInjector =
        AppTopicActivityMembersInjector.create(appTopicPresenterProvider);

    // The splash interactor provider is used twice: by the splash presenter's injector and
    // directly by the About screen's injector, which takes no presenter.
    this.splashInteractorProvider = new SplashInteractorProvider(builder.interactorComponent);

    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(splashInteractorProvider);

    this.splashPresenterProvider =
        SplashPresenter_Factory.create(splashPresenterMembersInjector, hostProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);

    // Must stay after splashInteractorProvider is assigned, because create receives the field's
    // current value.
    this.aboutActivityMembersInjector = AboutActivityInjector.create(splashInteractorProvider);
  }

  /**
   * Java picks the overload from the argument's compile-time type. Each one fills that screen's
   * injected members through the injector prepared for its type in initialize().
   */
  @Override
  public void inject(AboutActivity activity) {
    aboutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppSecondaryActivity activity) {
    appSecondaryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppDetailActivity activity) {
    appDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The dialog follows the same path as the activities: its injector wraps the dialog's own
   * presenter provider, built from the dialog package's factory.
   */
  @Override
  public void inject(EvaluateDialog evaluateDialog) {
    evaluateDialogMembersInjector.injectMembers(evaluateDialog);
  }

  @Override
  public void inject(EvaluateDetailActivity activity) {
    evaluateDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppTopicActivity activity) {
    appTopicActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Unlike InteractorComponentBuilder, this builder has no fallbacks. build() throws
   * IllegalStateException for whichever dependency is missing, checking contextHolder first, so
   * with neither set the message names ContextHolder.
   */
  public static final class UiComponentBuilder {
    private ContextHolder contextHolder;

    private InteractorComponent interactorComponent;

    private UiComponentBuilder() {}

    public UiComponent build() {
      if (contextHolder == null) {
        throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
      }
      if (interactorComponent == null) {
        throw new IllegalStateException(
            InteractorComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUiComponent(this);
    }

    public UiComponentBuilder contextHolder(ContextHolder contextHolder) {
      // Rejects null immediately with NullPointerException, so a null never gets as far as
      // build()'s own checks.
      this.contextHolder = Preconditions.checkNotNull(contextHolder);
      return this;
    }

    public UiComponentBuilder interactorComponent(InteractorComponent interactorComponent) {
      this.interactorComponent = Preconditions.checkNotNull(interactorComponent);
      return this;
    }
  }

  /**
   * The seven wrapper classes below share one shape: each holds the InteractorComponent and calls
   * one of its getters on every get(). Caching therefore depends on that component; with
   * DaggerInteractorComponent, the same instance comes back each time.
   */
  private static class SplashInteractorProvider implements Provider<SplashInteractor> {
    private final InteractorComponent interactorComponent;

    SplashInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public SplashInteractor get() {
      // A null from the component getter becomes a NullPointerException carrying this message,
      // raised at lookup time rather than after being injected into a presenter.
      return Preconditions.checkNotNull(
          interactorComponent.getSplashInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppTopicInteractorProvider implements Provider<AppTopicInteractor> {
    private final InteractorComponent interactorComponent;

    AppTopicInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public AppTopicInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getAppTopicInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppEvaluateInteractorProvider implements Provider<AppEvaluateInteractor> {
    private final InteractorComponent interactorComponent;

    AppEvaluateInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public AppEvaluateInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getAppEvaluateInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDownloadInteractorProvider implements Provider<AppDownloadInteractor> {
    private final InteractorComponent interactorComponent;

    AppDownloadInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public AppDownloadInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getAppDownloadInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDetailInteractorProvider implements Provider<AppDetailInteractor> {
    private final InteractorComponent interactorComponent;

    AppDetailInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public AppDetailInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getAppDetailInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchInteractorProvider implements Provider<SearchInteractor> {
    private final InteractorComponent interactorComponent;

    SearchInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public SearchInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getSearchInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the secondary-app presenter's injector. Its get() calls getAppRecommendInteractor
   * on every call.
   */
  private static class AppRecommendInteractorProvider implements Provider<AppRecommendInteractor> {
    private final InteractorComponent interactorComponent;

    AppRecommendInteractorProvider(InteractorComponent interactorComponent) {
      this.interactorComponent = interactorComponent;
    }

    @Override
    public AppRecommendInteractor get() {
      return Preconditions.checkNotNull(
          interactorComponent.getAppRecommendInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
