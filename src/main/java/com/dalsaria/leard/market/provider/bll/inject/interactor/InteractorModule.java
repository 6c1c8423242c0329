/*
 * Dagger module that creates a new CurrentUserInteractor on each provider call, with
 * UserPrefsScope letting a component reuse one instance within that scope.
 */
package com.dalsaria.leard.market.provider.bll.inject.interactor;

import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {

    @UserPrefsScope
    @Provides
    public CurrentUserInteractor provideInteractor() {
        return new CurrentUserInteractor();
    }
}
