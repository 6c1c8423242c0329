/*
 * Dagger module that supplies the app-wide PrefsStore, opened under a fixed store name with the
 * store's default mode and marked application-scoped.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.prefs;

import com.dalsaria.ralrerix.hades.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.ralrerix.hades.provider.dal.prefs.PrefsStore;

import dagger.Module;
import dagger.Provides;

@Module
@ApplicationScope
public class PrefsModule {

    public PrefsModule() {
    }

    @Provides
    @ApplicationScope
    public PrefsStore providePrefsStore() {
        return new PrefsStore("dalsaria_mimir_himalaya_global_prefs", PrefsStore.defaultMode());
    }
}
