package adsdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenAdapter;

/**
 * Darkens the part of the circle that is not yet downloaded, as a pie wedge. Progress is a
 * percentage at 3.6 degrees per percent.
 */
public class CircleProgressView extends View {

    public float progress;
    public Paint strokePaint;
    public Paint fillPaint;
    public RectF bounds;
    public final float degreesPerPercent = 3.6f;
    public final float startOffset = -90f;
    public float startAngle;
    public ValueAnimator animator;
    public float angleOffset;
    public float sweepAngle;
    public boolean paused;
    public Dismissable fillView;

    private void initPaint() {
        // fully transparent paint, not used when drawing
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#00000000"));

        // fill defines the dark area
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#99000000"));
        bounds = new RectF();
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void stopAnimation() {
        paused = true;
        // paused is set first, so any setProgress arriving after the cancel is ignored.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void setProgress(float progress) {
        // While paused, updates are dropped. resume() only clears the flag and does not redraw.
        if (paused) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public void setFillView(Dismissable view) {
        fillView = view;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // use the rest percent to fill
        sweepAngle = progress * degreesPerPercent;
        startAngle = -90 + sweepAngle;
        // At progress 25 the sweep is 90 and the start is 0, so the arc covers 0 to 270 degrees
        // and ends at the top. At 100 the sweep is 0. At 0 the full 360 degrees are drawn.
        canvas.drawArc(bounds, startAngle, 270 - startAngle, true, fillPaint);
        String log = "3.6已下载的划过角度" + sweepAngle + "未下载起始角度" + startAngle + "未下载划过角度" + (360 - startAngle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports 80 by 80 scaled units, whatever the parent requests.
        setMeasuredDimension(ScreenAdapter.getInstance().scaleWidth(80), ScreenAdapter.getInstance().scaleHeight(80));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc bounds follow the view size and stay empty until the first size change.
        bounds.set(0, 0, w, h);
    }

    public interface Dismissable {
        void dismiss();
    }
}
