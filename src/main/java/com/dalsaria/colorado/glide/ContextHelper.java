package com.dalsaria.colorado.glide;

import android.content.Context;

/**
 * Holds the application context for image work, never an activity.
 */
public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
