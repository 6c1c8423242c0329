/*
 * Dagger factory that produces CarpoInstaller values by calling InstallerModule.provideInstaller
 * and rejecting a null result.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstallerModuleFactory implements Factory<CarpoInstaller> {
    private final InstallerModule module;
    private static final boolean $assertionsDisabled = true;

    public InstallerModuleFactory(InstallerModule installerModule) {
        // With the flag fixed at true, the condition always holds, so the module is stored as
        // given without a null check; a null module fails only later, on get.
        if ($assertionsDisabled || installerModule != null) {
            this.module = installerModule;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public CarpoInstaller get() {
        return provideInstaller();
    }

    public CarpoInstaller provideInstaller() {
        // checkNotNull throws a NullPointerException with this message if the module returns null;
        // because the module returns the singleton, every get yields the same object.
        return Preconditions.checkNotNull(this.module.provideInstaller(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CarpoInstaller> create(InstallerModule installerModule) {
        return new InstallerModuleFactory(installerModule);
    }
}
