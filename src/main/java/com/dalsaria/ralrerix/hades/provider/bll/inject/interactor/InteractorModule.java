/*
 * Dagger module that supplies StatisticInteractor as a StatisticInteractorImpl.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.interactor;

import com.dalsaria.ralrerix.hades.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.impl.StatisticInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {

    public InteractorModule() {
    }

    /**
     * A direct call always creates a new object; keeping one per application relies on the
     * component honoring the scope.
     */
    @Provides
    @ApplicationScope
    public StatisticInteractor provideInteractor() {
        return new StatisticInteractorImpl();
    }

}
