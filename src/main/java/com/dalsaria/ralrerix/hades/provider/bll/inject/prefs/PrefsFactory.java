/*
 * Dagger provider that gets the PrefsStore from PrefsModule and throws a NullPointerException if
 * the module returns null.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.prefs;

import com.dalsaria.ralrerix.hades.provider.dal.prefs.PrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsFactory implements Factory {
    private static final boolean $assertionsOff;
    private final PrefsModule module;

    static {
        $assertionsOff = true;
    }

    /**
     * Each get call invokes the module again, so any sharing of one store comes from the
     * component, not this factory.
     */
    @Override
    public Object get() {
        return this.providePrefsStore();
    }

    public PrefsFactory(final PrefsModule module) {
        if (!PrefsFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public PrefsStore providePrefsStore() {
        return Preconditions.checkNotNull(this.module.providePrefsStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsStore> create(final PrefsModule prefsModule) {
        return new PrefsFactory(prefsModule);
    }
}
