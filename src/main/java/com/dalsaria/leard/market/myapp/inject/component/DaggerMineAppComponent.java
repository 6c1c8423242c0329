/*
 * Builds MineAppComponent from a Builder that holds one MineAppModule, creating a default module
 * if none was set. Construction wraps each of the module's two provider factories in DoubleCheck,
 * so each interactor is created on first request and then reused for the life of that component.
 * Callers use create(), or builder() with build(), and then read the interactors through the two
 * accessor methods. Apart from the two cached providers, the component keeps no state.
 */
package com.dalsaria.leard.market.myapp.inject.component;

import com.dalsaria.leard.market.myapp.inject.module.MineAppModule;
import com.dalsaria.leard.market.myapp.inject.module.MineAppModule_ProvideAppDownloadInteractorFactory;
import com.dalsaria.leard.market.myapp.inject.module.MineAppModule_ProvideMineAppInteractorFactory;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineAppComponent implements MineAppComponent {
    private static final boolean assertionsOff;
    private Provider<MineAppInteractor> mineAppInteractorProvider;
    private Provider<AppDownloadInteractor> appDownloadInteractorProvider;

    static {
        assertionsOff = true;
    }

    private DaggerMineAppComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    public static DaggerMineAppComponent.Builder builder() {
        return new DaggerMineAppComponent.Builder();
    }

    public static MineAppComponent create() {
        return builder().build();
    }

    private void initialize(Builder builder) {
        // DoubleCheck keeps the first result, which fits the @PerApp scope. Repeated
        // mineAppInteractor() calls on one component return the same object, while two separate
        // components each hold their own.
        this.mineAppInteractorProvider = DoubleCheck.provider(MineAppModule_ProvideMineAppInteractorFactory.create(builder.mineAppModule));
        this.appDownloadInteractorProvider = DoubleCheck.provider(MineAppModule_ProvideAppDownloadInteractorFactory.create(builder.mineAppModule));
    }

    @Override
    public MineAppInteractor mineAppInteractor() {
        return this.mineAppInteractorProvider.get();
    }

    @Override
    public AppDownloadInteractor appDownloadInteractor() {
        return this.appDownloadInteractorProvider.get();
    }

    public static final class Builder {
        private MineAppModule mineAppModule;

        private Builder() {
        }

        public MineAppComponent build() {
            // Leaving the module unset is allowed, because a default MineAppModule is made here;
            // that is why create() needs no configuration.
            if (this.mineAppModule == null) {
                this.mineAppModule = new MineAppModule();
            }

            return new DaggerMineAppComponent(this);
        }

        public DaggerMineAppComponent.Builder mineAppModule(MineAppModule mineAppModule) {
            // checkNotNull rejects a null module at once, so the failure shows here rather than
            // later inside a factory.
            this.mineAppModule = Preconditions.checkNotNull(mineAppModule);
            return this;
        }
    }
}
