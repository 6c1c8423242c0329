/*
 * Implements StatisticsComponent with Dagger's runtime helpers, wiring a network request factory
 * into StatisticInteractorImpl and a statistic interactor into AppStatistician. The Builder
 * supplies a NetModule and an InteractorModule, creating defaults for any left unset, and the
 * constructor builds the providers and members injectors once. Each inject method then fills the
 * fields of the object passed in, while EventTracker gets a no-op injector.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.component;

import com.dalsaria.ralrerix.hades.provider.bll.inject.interactor.InteractorFactory;
import com.dalsaria.ralrerix.hades.provider.bll.inject.interactor.InteractorModule;
import com.dalsaria.ralrerix.hades.provider.bll.inject.net.NetFactory;
import com.dalsaria.ralrerix.hades.provider.bll.inject.net.NetModule;
import com.dalsaria.ralrerix.hades.provider.bll.inject.prefs.PrefsModule;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.impl.StatisticInteractorImpl;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.impl.StatisticInteractorImpl_MembersInjector;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;
import com.dalsaria.ralrerix.hades.statisticians.AppStatisticianMembersInjector;
import com.dalsaria.ralrerix.hades.tracker.event.EventTracker;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerStatisticsComponent implements StatisticsComponent {

    @SuppressWarnings("unused")
    private static final boolean assertionsOff;
    /**
     * Wrapped in DoubleCheck, so the factory's create runs at most once and every injection
     * through this component shares the same DalRequestFactory.
     */
    private Provider<DalRequestFactory> httpProvider;
    private MembersInjector<StatisticInteractorImpl>
            reportInteractor;
    /**
     * Cached the same way as httpProvider: one StatisticInteractor per component instance.
     */
    private Provider<StatisticInteractor> configInteractorProvider;
    private MembersInjector<AppStatistician> statisticianInjector;

    private DaggerStatisticsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component built with default modules only.
     */
    public static StatisticsComponent create() {
        return (new Builder()).build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each provider must exist before the members injector that reads from it is created;
        // swapping these lines would hand the injector null.
        this.httpProvider = DoubleCheck.provider(NetFactory.create(builder.networkModuleField));
        this.reportInteractor = StatisticInteractorImpl_MembersInjector.create(httpProvider);
        this.configInteractorProvider = DoubleCheck.provider(InteractorFactory.create(builder.interactorModuleField));
        this.statisticianInjector = AppStatisticianMembersInjector.create(configInteractorProvider);
    }

    @Override
    public void injectInteractor(StatisticInteractorImpl interactor) {
        reportInteractor.injectMembers(interactor);
    }

    @Override
    public void injectStatistician(AppStatistician appStatistician) {
        statisticianInjector.injectMembers(appStatistician);
    }

    @Override
    public void injectTracker(EventTracker tracker) {
        // Uses Dagger's no-op injector, so nothing on the tracker is changed.
        MembersInjectors.noOp().injectMembers(tracker);
    }

    /**
     * Collects optional module instances; build replaces any left unset with new defaults.
     */
    public static final class Builder {
        private NetModule networkModuleField;
        private InteractorModule interactorModuleField;

        private Builder() {
        }

        public StatisticsComponent build() {
            if (networkModuleField == null) {
                this.networkModuleField = new NetModule();
            }
            if (interactorModuleField == null) {
                this.interactorModuleField = new InteractorModule();
            }
            return new DaggerStatisticsComponent(this);
        }

        /**
         * Accepts a PrefsModule only to reject null; it is not stored, so it has no effect on the
         * built component.
         */
        @Deprecated
        public Builder dataModule(PrefsModule prefsModule) {
            Preconditions.checkNotNull(prefsModule);
            return this;
        }

        public Builder interactorModule(InteractorModule interactorModule) {
            // checkNotNull throws NullPointerException at once for null, rather than letting build
            // substitute a default.
            this.interactorModuleField = Preconditions.checkNotNull(interactorModule);
            return this;
        }

        public Builder networkModule(NetModule networkModule) {
            this.networkModuleField = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    static {
        assertionsOff = true;
    }
}
