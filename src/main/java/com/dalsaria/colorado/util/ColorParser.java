package com.dalsaria.colorado.util;

/**
 * Parses colour strings from server data.
 */
public class ColorParser {

    /** See ColorUtils.parseColor: malformed or empty strings give a transparent colour. */
    public static int parse(String color) {
        return ColorUtils.parseColor(color);
    }
}
