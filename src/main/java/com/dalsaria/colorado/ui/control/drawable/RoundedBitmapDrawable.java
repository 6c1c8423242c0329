package com.dalsaria.colorado.ui.control.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalsaria.palaemon.axis.Axis;

/**
 * 带有圆角功能的背景图
 */
public class RoundedBitmapDrawable extends BitmapDrawable {

    private RectF rect;
    private final Paint paint;
    private float radius;

    /**
     * Create a new instance of this drawable from the given bitmap.
     *
     * @param res
     * @param bitmap
     */
    public RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);

        // A CLAMP shader draws the bitmap at its own pixel size from the origin, not scaled to the
        // bounds. Edge pixels are stretched beyond the bitmap.
        BitmapShader shader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }


    public RoundedBitmapDrawable(Resources res, Bitmap bitmap, float radius) {
        super(res, bitmap);

        BitmapShader shader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        this.radius = radius;
    }

    /**
     * 创建与屏幕同等分辨率的背景位图
     *
     * @param resources 资源管理器
     * @param drawable 填充背景
     * @return RoundedBitmapDrawable
     */
    public static RoundedBitmapDrawable createScreenBitmap(Resources resources
            , Drawable drawable) {

        // RGB_565 has no alpha channel, so transparent parts of the drawable come out black.
        Bitmap bitmap = Bitmap.createBitmap(Axis.getWidth()
                , Axis.getHeight()
                , Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, Axis.getWidth(), Axis.getHeight());
        drawable.draw(canvas);

        // Uses radius 0, so corners are square unless setRadius is called.
        return new RoundedBitmapDrawable(resources, bitmap);
    }

    /**
     * Returns a new RoundedBitmapDrawable showing the given drawable with the given corner radius.
     * A {@link BitmapDrawable} reuses its bitmap; any other drawable is rendered into a new bitmap
     * of its intrinsic size.
     *
     * @param res      resources used for the drawable
     * @param drawable drawable used for the content
     * @param radius   corner radius for the bitmap
     */
    public static RoundedBitmapDrawable fromDrawable(Resources res, Drawable drawable, float radius) {
        if (drawable instanceof BitmapDrawable) {
            RoundedBitmapDrawable d = new RoundedBitmapDrawable(res, ((BitmapDrawable) drawable).getBitmap(), radius);
            return d;
        }

        // render the drawable into a new bitmap
        final Bitmap.Config bitmapConfig;
        // Non-opaque drawables need ARGB_8888 to keep alpha. Opaque ones use RGB_565 at half the
        // memory.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        } else {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        // Requires a positive intrinsic width and height, because createBitmap rejects zero or
        // negative sizes.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
        final Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return new RoundedBitmapDrawable(res, bitmap, radius);
    }

    @Override
    public void draw(Canvas canvas) {
        // rect is set only by setBounds, so that must run before draw.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Does not invalidate. The new radius shows on the next draw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        rect = new RectF(left, top, right, bottom);

    }
}
