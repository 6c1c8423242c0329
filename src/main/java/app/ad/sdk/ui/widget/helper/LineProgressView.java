/*
 * Draws a horizontal bar whose length is a fraction of the view's width. setProgress and
 * onSizeChanged both turn the stored fraction into progressWidth. onMeasure records an exact width
 * as maxWidth, and onDraw strokes a line as thick as the view from the left padding to
 * progressWidth.
 */
package app.ad.sdk.ui.widget.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 直线进度条view
 */

public class LineProgressView extends View {
    public Paint paint;
    /**
     * Updated only when the width is measured EXACTLY; otherwise it keeps its last value, which is
     * initially 0.
     */
    public int maxWidth;
    public float progressWidth;
    private float progress;

    public LineProgressView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(0xFF50E3C2);//设置默认画笔颜色
        paint.setStyle(Paint.Style.STROKE);//设置空心

    }

    /**
     * 设置进度(0-1)
     *
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // Uses maxWidth from the last exact measure: progress 0.25 with maxWidth 400 gives 100.
        progressWidth = progress * maxWidth;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke as wide as the view's height, drawn along the centre line, fills the view from
        // top to bottom.
        paint.setStrokeWidth(getHeight());//设置进度条宽度
        canvas.drawLine(getPaddingLeft(), getHeight() / 2f, progressWidth, getHeight() / 2f, paint);//参数：左右 上下
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed from the new width, so a progress set before layout still draws at the right
        // length.
        progressWidth = progress * w;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth = resolveWidth(widthMode, widthSize);

        // Height is taken as given, whatever its mode.
        setMeasuredDimension(measureWidth, heightSize);
    }

    private int resolveWidth(int mode, int size) {
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            return maxWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            maxWidth = size;
            return maxWidth;
        }
        return maxWidth;
    }


    /**
     * 设置背景颜色
     *
     * @param backgroundColor
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        // Changes only the bar's colour; the view's own background stays as it was.
        paint.setColor(backgroundColor);
    }

    public LineProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

}
