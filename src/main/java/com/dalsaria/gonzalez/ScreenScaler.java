package com.dalsaria.gonzalez;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Converts sizes of the 1920x1080 TV design to pixels of the real display. Every size, horizontal
 * or vertical, is scaled by the ratio of the real display width to the design width.
 */
public class ScreenScaler {

    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;

    private static final ScreenScaler INSTANCE = new ScreenScaler();

    private int screenWidth;
    private int screenHeight;

    public static ScreenScaler getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the real size of the display the context shows on. Until this is called the system
     * display metrics are used.
     */
    public void init(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        if (display != null) {
            display.getRealMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        setScreenSize(dm.widthPixels, dm.heightPixels);
    }

    private void setScreenSize(int width, int height) {
        // A portrait report of a landscape TV is turned round: the design is landscape.
        screenWidth = Math.max(width, height);
        screenHeight = Math.min(width, height);
    }

    private void ensureSize() {
        if (screenWidth <= 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            setScreenSize(dm.widthPixels, dm.heightPixels);
        }
    }

    public int getScreenWidth() {
        ensureSize();
        return screenWidth;
    }

    public int getScreenHeight() {
        ensureSize();
        return screenHeight;
    }

    public float getScale() {
        return getScreenWidth() / (float) DESIGN_WIDTH;
    }

    public int scaleWidth(int value) {
        return scale(value);
    }

    public int scaleHeight(int value) {
        return scale(value);
    }

    /**
     * Rounds to the nearest pixel, but a non-zero design size never becomes 0.
     */
    public int scale(int value) {
        if (value == 0) {
            return 0;
        }
        int px = Math.round(value * getScale());
        if (px == 0) {
            px = value > 0 ? 1 : -1;
        }
        return px;
    }

    public float scale(float value) {
        return value * getScale();
    }
}
