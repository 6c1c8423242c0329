/*
 * Converts dp to pixels using the system display density, rounding to the nearest whole pixel.
 */
package app.util;

import android.content.res.Resources;

public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
