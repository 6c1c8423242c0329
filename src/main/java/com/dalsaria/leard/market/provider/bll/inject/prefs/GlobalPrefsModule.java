/*
 * Provides a PrefsHelper over a fixed file name that does not depend on the user, bound as
 * PREFS_GLOBAL under @GlobalPrefsScope.
 */
package com.dalsaria.leard.market.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.leard.market.provider.bll.inject.scope.GlobalPrefsScope;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class GlobalPrefsModule {
    public static final String GLOBAL_PREFS_NAME = "dalsaria_market_simple_global_prefs";

    @Provides
    @GlobalPrefsScope
    @Named(value = "PREFS_GLOBAL")
    public PrefsHelper provideGlobalPrefs(){
        return new PrefsHelper(GLOBAL_PREFS_NAME,sdkPrefsMode());
    }

    private static int sdkPrefsMode(){
        // MODE_MULTI_PROCESS makes Android recheck the preferences file for changes written by
        // other processes. Devices before Honeycomb get MODE_PRIVATE instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
