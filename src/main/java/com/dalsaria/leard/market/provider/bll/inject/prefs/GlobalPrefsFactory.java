/*
 * Supplies the global PrefsHelper for injection by calling GlobalPrefsModule.provideGlobalPrefs on
 * each get().
 */
package com.dalsaria.leard.market.provider.bll.inject.prefs;

import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GlobalPrefsFactory implements Factory<PrefsHelper> {
    private final GlobalPrefsModule module;

    public GlobalPrefsFactory(GlobalPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsHelper get() {
        // checkNotNull throws NullPointerException with this message on a null result. The module
        // builds a new PrefsHelper on every call, so any reuse comes from the component's scope.
        return Preconditions.checkNotNull(module.provideGlobalPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsHelper> create(GlobalPrefsModule module) {
        return new GlobalPrefsFactory(module);
    }
}
