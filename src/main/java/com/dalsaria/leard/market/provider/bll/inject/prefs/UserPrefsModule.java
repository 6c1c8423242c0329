/*
 * Provides a PrefsHelper whose file name includes the current user id, bound as PREFS_USER under
 * @UserPrefsScope.
 */
package com.dalsaria.leard.market.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UserPrefsModule {
    @Provides
    @UserPrefsScope
    @Named(value = "PREFS_USER")
    public PrefsHelper provideUserPrefs(){
        // Each user id gets its own prefs file. For example, user id 42 uses
        // "dalsaria_market_user_prefs_42".
        return new PrefsHelper("dalsaria_market_user_prefs_"
                + AppContextHolder.getInstance().getUserId(-1L),sdkPrefsMode());
    }
    private static int sdkPrefsMode(){
        // Makes the same mode choice as GlobalPrefsModule: multi-process on Honeycomb and later,
        // private before that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
