package com.dalsaria.ralrerix.hades.provider.dal.prefs;

import android.content.Context;

/** The statistics library's preferences file: its name and the mode it is opened with. */
public class PrefsStore {

    private final String name;
    private final int mode;

    public PrefsStore(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    public static int defaultMode() {
        return Context.MODE_PRIVATE;
    }
}
