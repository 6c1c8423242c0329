package com.dalsaria.colorado.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour helpers.
 */
public class ColorUtils {

    /**
     * Parses a colour string such as "#RRGGBB" or "#AARRGGBB" (the leading '#' may be missing).
     * An empty or malformed string gives Color.TRANSPARENT instead of throwing.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
