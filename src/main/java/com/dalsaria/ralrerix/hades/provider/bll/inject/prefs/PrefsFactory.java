package com.dalsaria.ralrerix.hades.provider.bll.inject.prefs;

import com.dalsaria.ralrerix.hades.provider.dal.prefs.PrefsStore;

import dagger.internal.e;
import dagger.internal.j;

public final class PrefsFactory implements e {
    private static final boolean $assertionsOff;
    private final PrefsModule module;

    static {
        $assertionsOff = true;
    }

    @Override
    public Object b() {
        return this.providePrefsStore();
    }

    public PrefsFactory(final PrefsModule module) {
        if (!PrefsFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public PrefsStore providePrefsStore() {
        return j.a(this.module.providePrefsStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<PrefsStore> create(final PrefsModule prefsModule) {
        return new PrefsFactory(prefsModule);
    }
}
