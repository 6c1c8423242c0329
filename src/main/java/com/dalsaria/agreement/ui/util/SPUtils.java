/*
 * Stores and reads simple values in one private preferences file, picking the typed
 * SharedPreferences call from the runtime type of the value or default.
 */
package com.dalsaria.agreement.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts in one preferences file. get returns the stored value in the type of
 * the default it is given, or the default when nothing is stored.
 */
public class SPUtils {

    private static final String FILE_NAME = "agreement_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their type; null removes the key; anything else is
     * stored as its toString, so a Double 1.5 is saved as the string "1.5".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes the file synchronously on the calling thread.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Defaults of any other type fall through to a string read, so the default is turned into
        // its text; a null default gives null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
