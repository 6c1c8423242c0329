/*
 * Draws a horizontal progress bar. A back drawable is stretched over the whole view, and a front
 * drawable is clipped to the fraction progress/max of the width. Callers set max first, then
 * setProgress, which clamps to max and redraws. Both drawables can be swapped after construction.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.view.DBView;

/**
 * 进度条
 *
 */
public class ProgressView extends DBView {
    /**
     * -1 means no resource chosen; initDrawables then substitutes the default shape drawables.
     */
    private int backResId = -1;
    private int frontResId = -1;

    private Drawable backDrawable;
    private Drawable frontDrawable;
    private long progress = 0;
    private long max = 0;

    private Rect bounds;

    /**
     * Creates a progress view with the default drawables.
     *
     * @param context
     */
    public ProgressView(Context context) {
        super(context);
        initDrawables(context);
    }

    /**
     * 使用指定的进度背景与前景资源
     */
    public ProgressView(Context context, int backResId, int frontResId) {
        super(context);
        // The ids are stored before initDrawables runs, so the defaults replace only ids left at
        // -1.
        this.backResId = backResId;
        this.frontResId = frontResId;
        initDrawables(context);
    }

    /**
     * Constructor used when inflating from XML.
     *
     * @param context
     * @param attrs
     */
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    /**
     * Constructor used when inflating from XML.
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initDrawables(context);
    }

    /**
     * 初始化界面bitmap
     *
     * @param context
     */
    private void initDrawables(Context context) {
        if (-1 == backResId){
            backResId = R.drawable.shape_progress_back;
        }
        if (-1 == frontResId){
            frontResId = R.drawable.shape_progress_front;
        }

        Resources resources = context.getResources();
        backDrawable = resources.getDrawable(backResId);
        frontDrawable = resources.getDrawable(frontResId);

        // Reused on every draw to avoid allocating a Rect per frame.
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With max at 0 nothing is drawn, which also keeps the division below from dividing by
        // zero.
        if (-1 == backResId || -1 == frontResId || max == 0){
            return;
        }
        int width = getWidth();
        int height = getHeight();

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        backDrawable.setBounds(bounds);
        backDrawable.draw(canvas);
        frontDrawable.setBounds(bounds);

        // Guards against max having been lowered after progress was set, since setMax does not
        // clamp.
        if (progress > max) {
            progress = max;
        }

        canvas.save();
        // The clip width is computed in long arithmetic: width 200, progress 30, max 120 gives
        // 200*30/120 = 50 pixels of front drawable.
        canvas.clipRect(0, 0, getWidth() * progress / max, getHeight(), Region.Op.INTERSECT);

        frontDrawable.draw(canvas);
        canvas.restore();

    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMax(long max) {
        // Does not redraw; the new max takes effect at the next draw or setProgress call.
        this.max = max;
    }

    /**
     * 设置当前值
     */
    public void setProgress(long progress) {
        // Values above max are stored as max, and negatives pass through unchanged.
        this.progress = progress > max ? max : progress;
        invalidate();
    }

    /**
     * 获取当前值
     */
    public long getProgress() {
        return progress;
    }

    /**
     * 获取最大值
     */
    public long getMax() {
        return max;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Replaces the track drawable painted in onDraw rather than handing it to View, so the
        // drawable gets no bounds until the next onDraw.
        this.backDrawable = background;
    }

    @Override
    public void setBackground(Drawable background) {
        this.backDrawable = background;
    }

    public void setFrontDrawable(Drawable front) {
        this.frontDrawable = front;
    }

}
