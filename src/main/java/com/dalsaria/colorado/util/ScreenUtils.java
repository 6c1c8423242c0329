/*
 * Scales sizes designed for a 1920 × 1080 screen to the real screen. Screen width, height and
 * scaled density are kept in public static fields that either init method fills. Each scaling
 * method first calls ensureScreenSize, which fills the fields from the application's resources
 * while the width is still 0. Text sizes and plain lengths scale by the shorter side; scaleWidth
 * and scaleHeight scale by width and height on their own.
 */
package com.dalsaria.colorado.util;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsaria.colorado.app.BaseApplication;

public class ScreenUtils {

    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;

    /**
     * Shared by every caller; 0 until an init method has run, which ensureScreenSize takes as the
     * not-yet-initialised sign.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float scaledDensity;

    public static void initScreenSize() {
        try {
            DisplayMetrics dm = BaseApplication.sInstance.getResources().getDisplayMetrics();

            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;

            // A reported height of 672 is stored as 720 and 1008 as 1080; any other height is kept
            // as reported.
            screenHeight = dm.heightPixels == 672 ? 720 : dm.heightPixels == 1008 ? 1080 : dm.heightPixels;
        } catch (Exception ignored) {

        }
    }

    public static void initScreenSizeFromWindow(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // From API 17 the real display size is read and its height stored unchanged; only the
        // older path applies the same 672 and 1008 remapping as initScreenSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels == 672 ? 720 : metrics.heightPixels == 1008 ? 1080 : metrics.heightPixels;
        }

        scaledDensity = metrics.scaledDensity;

        screenWidth = metrics.widthPixels;
    }

    private static void ensureScreenSize() {
        // Fills the fields on first use. If initScreenSize fails, its exception is swallowed and
        // the width stays 0, so the next call tries again.
        if (screenWidth == 0) {
            initScreenSize();
        }
    }

    /**
     * 设置文字尺寸
     */
    public static void setTextSizeScaled(View textview, float px) {
        ensureScreenSize();
        if (textview instanceof TextView) {
            // The design size is scaled by the shorter screen side over 1080, then divided by
            // scaledDensity because setTextSize(float) takes sp. On a 1280 × 720 screen with
            // scaledDensity 1.5, 30 px becomes 20 px and then about 13.3 sp. Views that are not
            // TextViews are ignored.
            float fixedPX = px / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT) * Math.min(screenWidth, screenHeight);
            float textSize = fixedPX / scaledDensity;
            ((TextView) textview).setTextSize(textSize);
        }
    }

    /**
     * 图片等比缩放计算
     */
    public static float scaleByScreen(float length) {
        ensureScreenSize();
        // Same ratio as setTextSizeScaled without the density step; on a 1280 × 720 screen a
        // length of 300 becomes 200.
        return length * (float) Math.min(screenWidth, screenHeight) / (float) Math.min(DESIGN_WIDTH, DESIGN_HEIGHT);
    }


    /**
     * 等比缩放计算 按照宽度缩放，非零值至少为±1
     */
    public static int scaleWidth(int length) {
        ensureScreenSize();
        // With screenWidth 1280, 300 becomes 200 and 1 becomes round(0.667) = 1.
        int rs = Math.round(screenWidth * length / 1920f);
        // A nonzero length never rounds to 0. On a 640-wide screen, length 1 gives round(0.333) =
        // 0, which is forced to 1, or to -1 for a negative length, keeping its sign.
        if (rs == 0 && length != 0) {
            if (length < 0) {
                rs = -1;
            } else {
                rs = 1;
            }
        }
        return rs;
    }


    /**
     * 等比缩放计算 按照高度缩放，非零值至少为±1
     */
    public static int scaleHeight(int length) {
        ensureScreenSize();
        // Height counterpart of scaleWidth against 1080, with the same at-least-one rule; on a
        // 720-high screen 54 becomes 36.
        int rs = Math.round(screenHeight * length / 1080f);
        if (rs == 0 && length != 0) {
            if (length < 0) {
                rs = -1;
            } else {
                rs = 1;
            }
        }
        return rs;
    }

}
