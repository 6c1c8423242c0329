package com.dalsaria.colorado.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The soft background blur behind dialogs and detail pages.
 */
public class BlurUtils {

    private static final int RADIUS = 8;

    /** A blurred copy of the bitmap, the same size; null for a null bitmap. */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return ViewDrawableUtil.boxBlur(bitmap, RADIUS);
    }
}
