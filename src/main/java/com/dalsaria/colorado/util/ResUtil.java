package com.dalsaria.colorado.util;

/**
 * Short names for colour lookup and design-unit scaling.
 */
public class ResUtil {

    public static int getColor(int colorRes) {
        return ResourceUtils.getColor(colorRes);
    }

    public static int scaleX(int value) {
        return ResourceUtils.scaleWidth(value);
    }

    public static int scaleY(int value) {
        return ResourceUtils.scaleHeight(value);
    }
}
