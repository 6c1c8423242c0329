/*
 * Null-tolerant cleanup helpers. Streams are closed with any exception from close swallowed, and
 * bitmaps are recycled only when they are not already recycled, so cleanup paths can call these
 * without checks.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.Closeable;

public final class IoUtil {

    private IoUtil() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each element is closed independently, so one that fails or is null does not stop the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            close(closeable);
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycle(bitmap);
    }
}
