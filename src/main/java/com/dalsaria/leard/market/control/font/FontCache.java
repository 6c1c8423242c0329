/*
 * Holds three lazily built typefaces, each loaded from the app's font assets through
 * BaseApplication.sInstance's AssetManager. Loading happens inside the Lazy supplier, so the
 * application instance must be set before first access.
 */
package com.dalsaria.leard.market.control.font;

import android.graphics.Typeface;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.xfunc.lazy.Lazy;

public final class FontCache {

    public static final Lazy<Typeface> droidSans = new Lazy<>(() -> Typeface.createFromAsset(BaseApplication.sInstance.getAssets(), "fonts/DroidSansFallback.ttf"));

    /**
     * Reads the same asset path as droidSans, but as a separate holder with its own Typeface
     * instance.
     */
    public static final Lazy<Typeface> droidSansAlt = new Lazy<>(() -> Typeface.createFromAsset(BaseApplication.sInstance.getAssets(), "fonts/DroidSansFallback.ttf"));

    public static final Lazy<Typeface> robotoCondensed = new Lazy<>(() -> Typeface.createFromAsset(BaseApplication.sInstance.getAssets(), "fonts/Roboto-Condensed.ttf"));

    /**
     * A private constructor keeps the class static-only.
     */
    private FontCache() {

    }

}
