/*
 * Supplies the per-user PrefsHelper for injection by calling UserPrefsModule.provideUserPrefs on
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
public final class UserPrefsFactory implements Factory<PrefsHelper> {
    private final UserPrefsModule module;

    public UserPrefsFactory(UserPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsHelper get() {
        // checkNotNull throws NullPointerException with this message on a null result. A new
        // PrefsHelper is built per call, so sharing comes only from @UserPrefsScope.
        return Preconditions.checkNotNull(module.provideUserPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsHelper> create(UserPrefsModule module) {
        return new UserPrefsFactory(module);
    }
}
