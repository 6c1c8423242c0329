/*
 * Clips a view to a rounded outline, using either the shared item_corner_radius dimension or a
 * radius the caller passes. On API levels 20 and below, both methods do nothing.
 */
package com.dalsaria.leard.market.control.corner;

import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.palaemon.leanback.RoundedRectHelperApi21;

/**
 * 设置统一圆角效果
 */
public final class RoundedCornerHelper {

    public static void setRoundedCorner(@NonNull View target) {
        if (android.os.Build.VERSION.SDK_INT > 20) {
            // The dimension is read in pixels from the target's own resources, so the radius
            // follows that view's density and configuration.
            int itemCornerSize = target.getResources().getDimensionPixelSize(R.dimen.item_corner_radius);
            RoundedRectHelperApi21.setClipToRoundedOutline(target, true, itemCornerSize);
        }
    }

    public static void setRoundedCorner(@NonNull View target, int spacing) {
        if (android.os.Build.VERSION.SDK_INT > 20) {
            // The spacing argument is passed straight through as the outline radius.
            RoundedRectHelperApi21.setClipToRoundedOutline(target, true, spacing);
        }
    }
}
