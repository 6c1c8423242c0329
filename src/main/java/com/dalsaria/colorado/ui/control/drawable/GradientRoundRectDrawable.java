/*
 * Fills its bounds with a rounded rectangle, either a solid color or a diagonal linear gradient
 * between two colors. onBoundsChange records non-empty bounds and rebuilds the gradient, and draw
 * does nothing until that has happened. setAlpha and setColorFilter are ignored.
 */
package com.dalsaria.colorado.ui.control.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 渐变圆角矩形
 *
 */
public class GradientRoundRectDrawable extends Drawable {

    int width;
    int height;
    Rect bounds;
    Paint paint;
    LinearGradient gradient;
    boolean useGradient;
    int startColor;
    int endColor;
    float radius;

    public GradientRoundRectDrawable(int color, float radius) {
        this(color, color, radius);
    }

    public GradientRoundRectDrawable(int startColor, int endColor, float radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;

        // Equal colors skip the shader, and the fill uses startColor alone.
        useGradient = startColor != endColor;

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        width = bounds.width();

        // height is assigned only when width is positive; empty bounds keep the previous bounds
        // and gradient.
        if (width > 0 && (height = bounds.height()) > 0) {

            this.bounds = bounds;

            // Runs in canvas coordinates from (0,0) to (width,height), so the colors change along
            // the top-left to bottom-right diagonal.
            gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);

            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null == bounds)
            return;

        drawRoundRect(canvas);
    }

    protected void drawRoundRect(@NonNull Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // Once a shader is set, it supplies the fill colors, and the paint color still contributes
        // its alpha.
        paint.setColor(startColor);
        if (useGradient)
            paint.setShader(gradient);
        canvas.drawRoundRect(getRectF(), radius, radius, paint);
    }

    protected RectF getRectF() {
        return new RectF(bounds);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
