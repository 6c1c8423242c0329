/*
 * Sets or clears rounded-corner clipping on a view, reusing one cached outline provider per corner
 * radius across all calls.
 */
package com.dalsaria.palaemon.leanback;

import android.graphics.Outline;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded-rectangle outline (API 21 and above).
 */
public class RoundedRectHelperApi21 {

    /**
     * Created on the first call and never cleared, so it keeps one entry for each distinct radius
     * ever requested.
     */
    private static SparseArray<ViewOutlineProvider> sRoundedRectProvider;

    static final class RoundedRectOutlineProvider extends ViewOutlineProvider {
        private final int radius;

        RoundedRectOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Read from the view's current size each time the outline is queried, so one provider
            // fits views of any size.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            outline.setAlpha(1f);
        }
    }

    /** One outline provider per radius is shared by all views. */
    public static void setClipToRoundedOutline(View view, boolean clip, int roundedCornerRadius) {
        if (sRoundedRectProvider == null) {
            sRoundedRectProvider = new SparseArray<>();
        }
        ViewOutlineProvider provider = sRoundedRectProvider.get(roundedCornerRadius);
        if (provider == null) {
            provider = new RoundedRectOutlineProvider(roundedCornerRadius);
            sRoundedRectProvider.put(roundedCornerRadius, provider);
        }
        if (clip) {
            view.setOutlineProvider(provider);
        } else {
            // Turning clipping off restores the background-based outline; the provider for the
            // radius has still been created and cached above.
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(clip);
    }
}
