package com.dalsaria.gonzalez;

/**
 * Short-named access to the screen scaler: a() the shared instance, d() the screen width, e() the
 * screen height, e(int) a horizontal and f(int) a vertical design size in pixels.
 */
public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public int d() {
        return ScreenScaler.getInstance().getScreenWidth();
    }

    public int e() {
        return ScreenScaler.getInstance().getScreenHeight();
    }

    public int e(int value) {
        return ScreenScaler.getInstance().scaleWidth(value);
    }

    public int f(int value) {
        return ScreenScaler.getInstance().scaleHeight(value);
    }
}
