/*
 * Builds Drawables in code rather than from XML: filled or outlined rounded rectangles, ovals,
 * two-color horizontal gradients, tinted copies, and state lists that switch between two drawables
 * on press or focus. The shape builders pass per-corner radii to a RoundRectShape and set fill or
 * stroke on the ShapeDrawable's Paint, and the selector helpers combine those shapes into
 * StateListDrawables. The gradient helper reads its colors through ColorUtils and its corner
 * radius through ResourceUtils.
 */
package com.dalsaria.colorado.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;

/**
 * Desc: drawable创建类
 */
public class DrawableUtils {

    /**
     * One radius for all corners; radius 12 gives outer radii {12,12,12,12,12,12,12,12}.
     */
    public static ShapeDrawable createSolidRoundRect(int solidColor, int roundRectRadius) {
        return createRoundRectCorners(solidColor, roundRectRadius, roundRectRadius, roundRectRadius, roundRectRadius);
    }

    /**
     * Each corner takes two equal values (x and y radius), clockwise from top-left; the null inset
     * and inner radii give a solid shape with no hole.
     */
    public static ShapeDrawable createRoundRectCorners(int solidColor, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // outerRadii数组必须为8个元素长，否则报错
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius,
                bottomLeftRadius}, null, null);

        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(solidColor);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

    /**
     * The time argument is passed on as the stroke color, with cornerRadius used for all four
     * corners.
     */
    public static ShapeDrawable createStrokeRoundRect(int time, float strokeWidth, int cornerRadius) {
        return createStrokeRoundRectCorners(time, strokeWidth, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    public static ShapeDrawable createStrokeRoundRectCorners(int strokeColor, float strokeWidth, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(strokeColor);
        // STROKE draws only the outline, centered on the shape's edge, so half of strokeWidth lies
        // outside the outline.
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStrokeWidth(strokeWidth);
        return shapeDrawable;
    }

    /**
     * Creates a StateListDrawable that shows the pressed drawable while pressed and enabled.
     */
    public static StateListDrawable createPressedStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first entry whose states all match, so this entry must
        // precede the empty set, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * Creates a pressed-state StateListDrawable from two solid rounded rectangles.
     */
    public static StateListDrawable createSelectorDrawable(int normalColor, int pressedColor,
                                                           int radius) {
        return createPressedStateDrawable(
                createSolidRoundRect(normalColor, radius),
                createSolidRoundRect(pressedColor, radius));
    }

    /**
     * Creates an oval Drawable and paints it with the supplied color.
     *
     * @param paintColor The color with which to paint the Drawable
     */
    public static ShapeDrawable createOvalDrawable(int paintColor) {
        final ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        final Paint paint = drawable.getPaint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
        return drawable;
    }

    /**
     * 给一个图片设置主题的方法
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int tint, PorterDuff.Mode mode) {
        // mutate() gives the drawable its own state so the filter does not tint other drawables
        // sharing the same resource state; the filter is applied in place.
        Drawable newDrawable = drawable.mutate();
        newDrawable.setColorFilter(tint, mode);
        // From Lollipop on, the filtered drawable is returned as is; older versions render it into
        // a bitmap below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return newDrawable;
        }
        int width = newDrawable.getIntrinsicWidth();
        int height = newDrawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colors, cannot be sized into a
        // bitmap, so they come back filtered but not rendered.
        if (width <= 0 || height <= 0) {
            return newDrawable;
        }
        // ARGB_4444 keeps alpha at 2 bytes per pixel; a 48x48 icon takes 4608 bytes.
        Bitmap originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(originalBitmap);
        // A drawable paints into its bounds, so they must be set before draw(); empty bounds would
        // draw nothing.
        newDrawable.setBounds(0, 0, width, height);
        newDrawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), originalBitmap);
    }

    /**
     * 创建渐变背景
     */
    public static GradientDrawable createGradientDrawable(String colors) {
        // Needs exactly two comma-separated parts: "a,b" gives s[0]="a" and s[1]="b", while
        // "a,b,c" has three parts; null, empty input or any other count returns null.
        if (!TextUtils.isEmpty(colors)) {
            String[] s = colors.split(",");
            if (s != null && s.length == 2) {
                int leftColor = ColorUtils.parseColor(s[0]);
                int rightColor = ColorUtils.parseColor(s[1]);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{leftColor, rightColor});
                // Radii are x,y pairs clockwise from top-left, so only the bottom-right corner is
                // rounded, by ResourceUtils.scaleWidth(8); the other three stay square.
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, ResourceUtils.scaleWidth(8), ResourceUtils.scaleWidth(8), 0, 0});
                return drawable;
            }
        }
        return null;
    }


    public static StateListDrawable createFocusStateDrawable(Drawable focusDrawable, Drawable normalDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Focus and press both show focusDrawable; entries are checked in order before the
        // catch-all, so a disabled view always falls through to normalDrawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, focusDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, focusDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }
}
