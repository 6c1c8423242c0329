/*
 * Dagger module that exposes the process-wide CarpoInstaller singleton under UserPrefsScope, so
 * injected users and direct getInstance callers share one object.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;

import dagger.Module;
import dagger.Provides;

@Module
public class InstallerModule {
    @UserPrefsScope
    @Provides
    public CarpoInstaller provideInstaller() {
        return CarpoInstaller.getInstance();
    }
}
