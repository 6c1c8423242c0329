package com.dalsaria.leard.market.myapp.inject.viewer;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.inject.context.ContextHolder_ProvideHostFactory;
import com.dalsaria.leard.market.myapp.inject.component.MineAppComponent;
import com.dalsaria.leard.market.myapp.ui.MineAppPresenter;
import com.dalsaria.leard.market.myapp.ui.MineAppPresenter_Factory;
import com.dalsaria.leard.market.myapp.ui.MineAppPresenter_MembersInjector;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppActionPresenter;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialogInjector;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppPresenterFactory;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppPresenterInjector;
import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;
import com.dalsaria.leard.market.myapp.ui.view.MineAppViewMembersInjector;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Per-screen component that reads its interactors from a MineAppComponent and builds presenters
 * for MineAppModuleView and MineAppDialog.
 */
public final class DaggerViewerComponent implements ViewerComponent {
    private static final boolean assertionsOff;
    private Provider<BaseViewer> viewProvider;
    private Provider<MineAppInteractor> mineAppInteractorProvider;
    private Provider<AppDownloadInteractor> appDownloadInteractorProvider;

    static {
        assertionsOff = true;
    }

    /**
     * assertionsOff is always true, so this check never throws; build() has already checked both
     * inputs.
     */
    private DaggerViewerComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    public static DaggerViewerComponent.Builder builder() {
        return new DaggerViewerComponent.Builder();
    }

    /**
     * Order matters: every factory and injector copies the provider it receives when it is
     * created, so each provider must be assigned before the line that uses it. Otherwise a null
     * would be captured.
     */
    private void initialize(Builder builder) {
        this.viewProvider = ContextHolder_ProvideHostFactory.create(builder.contextHolder);
        // These providers delegate to the parent component on every get(), so the parent's cached
        // interactor is shared, not copied.
        this.mineAppInteractorProvider = new MineAppInteractorProvider(builder.component);
        this.appDownloadInteractorProvider = new AppDownloadInteractorProvider(builder.component);
        // None of the bindings below is scoped, so each inject() call builds a new presenter with
        // freshly injected fields.
        this.mineAppPresenterInjector = MineAppPresenter_MembersInjector.create(this.mineAppInteractorProvider, this.appDownloadInteractorProvider);
        this.mineAppPresenterProvider = MineAppPresenter_Factory.create(this.mineAppPresenterInjector, this.viewProvider);
        this.mineAppViewInjector = MineAppViewMembersInjector.create(this.mineAppPresenterProvider);
        this.mineAppActionPresenterInjector = MineAppPresenterInjector.create(this.appDownloadInteractorProvider);
        this.mineAppActionPresenterProvider = MineAppPresenterFactory.create(this.mineAppActionPresenterInjector, this.viewProvider);
        this.mineAppDialogInjector = MineAppDialogInjector.create(this.mineAppActionPresenterProvider);
    }

    @Override
    public void inject(MineAppModuleView view) {
        this.mineAppViewInjector.injectMembers(view);
    }

    @Override
    public void inject(MineAppDialog dialog) {
        this.mineAppDialogInjector.injectMembers(dialog);
    }

    private MembersInjector<MineAppPresenter> mineAppPresenterInjector;
    private Provider<MineAppPresenter> mineAppPresenterProvider;
    private MembersInjector<MineAppModuleView> mineAppViewInjector;
    private MembersInjector<MineAppActionPresenter> mineAppActionPresenterInjector;
    private Provider<MineAppActionPresenter> mineAppActionPresenterProvider;
    private MembersInjector<MineAppDialog> mineAppDialogInjector;

    public static final class Builder {
        private ContextHolder contextHolder;
        private MineAppComponent component;

        private Builder() {
        }

        /**
         * Both dependencies are required and have no default; a missing one fails here with
         * IllegalStateException.
         */
        public ViewerComponent build() {
            if (this.contextHolder == null) {
                throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
            } else if (this.component == null) {
                throw new IllegalStateException(MineAppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerViewerComponent(this);
            }
        }

        /**
         * Null is rejected at once, so build() only has to detect fields that were never set.
         */
        public DaggerViewerComponent.Builder contextHolder(ContextHolder contextHolder) {
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
            return this;
        }

        public DaggerViewerComponent.Builder userComponent(MineAppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Bridges the parent component's provision method into a Provider, which is the form the
     * generated factories accept.
     */
    private static class AppDownloadInteractorProvider implements Provider<AppDownloadInteractor> {
        private final MineAppComponent component;

        AppDownloadInteractorProvider(MineAppComponent component) {
            this.component = component;
        }

        @Override
        public AppDownloadInteractor get() {
            return this.provideInstance();
        }

        public AppDownloadInteractor provideInstance() {
            return Preconditions.checkNotNull(this.component.appDownloadInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MineAppInteractorProvider implements Provider<MineAppInteractor> {
        private final MineAppComponent component;

        MineAppInteractorProvider(MineAppComponent component) {
            this.component = component;
        }

        @Override
        public MineAppInteractor get() {
            return this.provideInstance();
        }

        public MineAppInteractor provideInstance() {
            return Preconditions.checkNotNull(this.component.mineAppInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
