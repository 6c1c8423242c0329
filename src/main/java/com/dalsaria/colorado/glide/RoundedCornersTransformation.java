/*
 * A Glide bitmap transformation that redraws the source with rounded corners, using a radius
 * converted by Axis.scale at construction; transform ignores the requested output size and returns
 * a bitmap the same size as its input.
 */
package com.dalsaria.colorado.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.palaemon.axis.Axis;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Radius after scaling, read by ImageLoader.loadRounded to skip loads whose radius is 0 or
     * less.
     */
    private float radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = Axis.scale(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of the source size when one exists; ARGB_8888 keeps an alpha
        // channel, so the area outside the rounded corners stays transparent.
        Bitmap result = pool.get(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source through the rounded rectangle, which exactly covers it; for
        // example, a 100x80 source with radius 10 becomes a 100x80 image with each corner cut to a
        // 10-pixel arc.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius,
                paint);

        return result;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
