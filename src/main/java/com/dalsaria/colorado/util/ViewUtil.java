package com.dalsaria.colorado.util;

import android.view.View;

/**
 * Shows and hides views; null views are ignored.
 */
public class ViewUtil {

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the view without keeping its space. */
    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
