package com.dalsaria.colorado.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded-rectangle backgrounds.
 */
public class RoundDrawableUtils {

    /** A rectangle of one colour with rounded corners (radius in pixels). */
    public static GradientDrawable createRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A rounded rectangle shading from startColor on the left to endColor on the right. */
    public static GradientDrawable createGradientDrawable(int startColor, int endColor, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Shows focusDrawable while focused or pressed, normalDrawable otherwise. */
    public static StateListDrawable createStateDrawable(Drawable focusDrawable, Drawable normalDrawable) {
        return DrawableUtils.createFocusStateDrawable(focusDrawable, normalDrawable);
    }
}
