/*
 * Applies a rounded-rectangle clip outline to a view, either with the default item corner radius
 * or a given radius in pixels; on API levels below 21 both methods do nothing.
 */
package com.dalsaria.colorado.ui.control;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.leanback.RoundedRectHelperApi21;

/**
 * Clips views to a rounded-rectangle outline on API level 21 and above.
 */

public final class RoundedOutlines {

    /**
     * 剪切为默认 {@link R.dimen#item_corner_radius} 圆角矩形
     */
    public static void clipToDefaultRadius(@NonNull View view) {
        // Greater than KITKAT_WATCH means API 21 or higher, where view outlines exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            RoundedRectHelperApi21.setClipToRoundedOutline(view, true,
                    view.getResources().getDimensionPixelSize(R.dimen.item_corner_radius));
    }

    public static void clipToRadius(@NonNull View view, int radius) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            RoundedRectHelperApi21.setClipToRoundedOutline(view, true, radius);
    }
}
