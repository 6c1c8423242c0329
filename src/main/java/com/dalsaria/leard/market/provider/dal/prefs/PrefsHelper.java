package com.dalsaria.leard.market.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;

/**
 * One SharedPreferences file of the app. Writes go through the one {@link #editor}: a put returns
 * it, and the caller applies or commits it.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PrefsHelper(String name, int mode) {
        Context context = AppContextHolder.getInstance().getContext();
        prefs = context.getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    /** The stored value, or null when there is none. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return editor.putString(key, value);
    }
}
