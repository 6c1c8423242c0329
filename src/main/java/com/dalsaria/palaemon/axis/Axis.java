/*
 * A static facade: each method forwards to the shared ScreenScaler instance, and init passes it
 * the context.
 */
package com.dalsaria.palaemon.axis;

import android.content.Context;

import com.dalsaria.gonzalez.ScreenScaler;

/**
 * Design units of the 1920x1080 TV screen to pixels of the real screen.
 */
public class Axis {

    public static void init(Context context) {
        ScreenScaler.getInstance().init(context);
    }

    /**
     * BaseGridView uses this for the space before the first and after the last line, and scaleX
     * and scaleY for its horizontal and vertical spacing.
     */
    public static int scale(int value) {
        return ScreenScaler.getInstance().scale(value);
    }

    public static int scaleX(int value) {
        return ScreenScaler.getInstance().scaleWidth(value);
    }

    public static int scaleY(int value) {
        return ScreenScaler.getInstance().scaleHeight(value);
    }

    public static int getWidth() {
        return ScreenScaler.getInstance().getScreenWidth();
    }

    public static int getHeight() {
        return ScreenScaler.getInstance().getScreenHeight();
    }
}
