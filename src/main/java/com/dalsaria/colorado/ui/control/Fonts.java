/*
 * Holds shared typefaces, each wrapped in a Lazy built from a supplier that reads a font file from
 * the application's assets through BaseApplication.instance, which must be set before any supplier
 * runs.
 */
package com.dalsaria.colorado.ui.control;

import android.graphics.Typeface;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.xfunc.lazy.Lazy;

public final class Fonts {

    private Fonts() {
    }

    /**
     * droidSansFallback and droidSansFallbackAlt load the same asset path into two separate Lazy
     * holders.
     */
    public static final Lazy<Typeface> droidSansFallback = new Lazy<>(() ->
            Typeface.createFromAsset(BaseApplication.instance.getAssets(), "fonts/DroidSansFallback.ttf"));
    public static final Lazy<Typeface> droidSansFallbackAlt = new Lazy<>(() ->
            Typeface.createFromAsset(BaseApplication.instance.getAssets(), "fonts/DroidSansFallback.ttf"));
    public static final Lazy<Typeface> robotoCondensed = new Lazy<>(() ->
            Typeface.createFromAsset(BaseApplication.instance.getAssets(), "fonts/Roboto-Condensed.ttf"));
}
