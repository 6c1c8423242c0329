/*
 * Copies the activity window's current drawing cache into a separate RGB_565 bitmap and returns
 * it; it returns null when the cache is empty or an exception occurs, and the exception is passed
 * to XLog.error.
 */
package com.dalsaria.colorado.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.xlog.XLog;

/**
 * 屏幕截屏
 */
public class ScreenshotUtils {

    @Nullable
    public static Bitmap captureScreen(Activity context) {
        try {
            View rootView = context.getWindow().getDecorView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            Bitmap capture = rootView.getDrawingCache();
            if (capture != null) {
                Bitmap screenshot = Bitmap.createBitmap(capture.getWidth(),
                        capture.getHeight(), Bitmap.Config.RGB_565);
                Canvas cv = new Canvas(screenshot);
                cv.drawBitmap(capture, 0, 0, null);
                // The copy is drawn before the cache is disabled, since disabling it destroys the
                // cached bitmap that capture refers to.
                rootView.setDrawingCacheEnabled(false);
                return screenshot;
            }
        } catch (Exception e) {
            XLog.error(ScreenshotUtils.class.getSimpleName(), e);
        }
        return null;
    }
}
