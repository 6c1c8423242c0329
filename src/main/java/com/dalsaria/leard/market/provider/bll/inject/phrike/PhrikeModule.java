/*
 * Provides the process-wide PhrikeRepositoryImpl singleton, so every component, whatever its
 * scope, receives the same instance.
 */
package com.dalsaria.leard.market.provider.bll.inject.phrike;

import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PhrikeModule {
    @Provides
    @UserPrefsScope
    public PhrikeRepositoryImpl provideRepository(){
        return PhrikeRepositoryImpl.getInstance();
    }
}
