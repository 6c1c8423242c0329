/*
 * Draws a rounded rectangle in progressColor with a circular hole of bigRadius punched through its
 * centre. Inside the hole it draws a pie of smallRadius whose size tracks progress out of
 * maxProgress. Radii come from attributes or setters in unscaled units and pass through
 * ResourceUtils.scaleWidth before use. Every setter stores its value and calls postInvalidate, so
 * changes appear on the next draw.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.palaemon.view.DBView;

public class CircleProgressView extends DBView {
    private Paint paint;
    private RectF bgRect;
    private RectF progressRect;

    private int smallRadius;
    private int bigRadius;
    private int roundRadius;
    private int progressColor;
    private int maxProgress;
    private int progress;

    private Path path;
    private PaintFlagsDrawFilter drawFilter;
    private Xfermode xfermode;

    public CircleProgressView(Context context) {
        // Constructors chain to the three-argument form, so attributes are read and drawing
        // objects created in one place.
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initObjects();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);

        // If a read throws, the exception is swallowed: fields assigned before it keep their
        // values, and later ones stay at Java's default 0.
        try {
            smallRadius = array.getInt(R.styleable.CircleProgressView_circle_pb_radius_small, 10);
            bigRadius = array.getInt(R.styleable.CircleProgressView_circle_pb_radius_big, 20);
            progressColor = array.getColor(R.styleable.CircleProgressView_circle_pb_progressColor, Color.RED);
            roundRadius = array.getInt(R.styleable.CircleProgressView_circle_pb_round_radius, 5);
            maxProgress = array.getInt(R.styleable.CircleProgressView_circle_pb_max, 100);
            progress = array.getInt(R.styleable.CircleProgressView_circle_pb_progress, 0);
        } catch (Exception e) {
        } finally {
            array.recycle();
        }

        smallRadius = ResourceUtils.scaleWidth(smallRadius);
        bigRadius = ResourceUtils.scaleWidth(bigRadius);
        roundRadius = ResourceUtils.scaleWidth(roundRadius);
    }

    private void initObjects() {
        paint = new Paint();
        bgRect = new RectF();
        progressRect = new RectF();
        path = new Path();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // Drawing into a saved layer means the DST_OUT circle removes only the rectangle drawn in
        // this layer, before the layer is composited back at restoreToCount.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 背景圆角矩形
        progressRect.set(0, 0, getWidth(), getHeight());
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(progressRect, roundRadius, roundRadius, paint);

        // 大圆背景
        bgRect.set(getWidth() / 2 - bigRadius, getHeight() / 2 - bigRadius, getWidth() / 2 + bigRadius, getHeight() / 2 + bigRadius);
        // DST_OUT keeps the destination only where the source is absent, so the white circle
        // clears a transparent disc of bigRadius from the rectangle and its colour is never
        // painted.
        paint.setXfermode(xfermode);
        paint.setColor(Color.WHITE);
        canvas.drawArc(bgRect, 0, 360, true, paint);

        canvas.restoreToCount(layerId);
        // Resetting the mode stops the next fill from erasing as well.
        paint.setXfermode(null);
        // Negative progress skips the inner pie, leaving only the rectangle with its hole.
        if (progress >= 0) {
            paint.setStyle(Paint.Style.FILL);
            bgRect.set(getWidth() / 2 - smallRadius, getHeight() / 2 - smallRadius, getWidth() / 2 + smallRadius, getHeight() / 2 + smallRadius);
            paint.setColor(progressColor);
            // The pie starts at -90 degrees, the top, with a sweep of progress/max*360 - 360,
            // which is zero or negative inside 0..max. For example, 25 of 100 gives -270, a slice
            // three quarters of the disc, and progress equal to max gives 0.
            canvas.drawArc(bgRect, -90, (float) progress / maxProgress * 360 - 360, true, paint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setMax(int max) {
        this.maxProgress = max;
        postInvalidate();
    }

    public void setSmallRadius(int radius) {
        this.smallRadius = ResourceUtils.scaleWidth(radius);
        postInvalidate();
    }

    public void setBigRadius(int radius) {
        this.bigRadius = ResourceUtils.scaleWidth(radius);
        postInvalidate();
    }

    public void setRoundRadius(int radius) {
        this.roundRadius = ResourceUtils.scaleWidth(radius);
        postInvalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        postInvalidate();
    }
}
