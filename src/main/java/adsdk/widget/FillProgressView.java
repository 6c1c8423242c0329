package adsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a translucent white oval clipped to the top progress/max share of its height. ProgressCard
 * flips it with setRotationX(180) so the fill rises from the bottom.
 */
public class FillProgressView extends View {
    public long progress = 0;
    public long max = 0;
    public Rect clipBounds;

    public GradientDrawable fillDrawable;

    public FillProgressView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.OVAL);
        fillDrawable.setColor(Color.parseColor("#33ffffff"));
        clipBounds = new Rect();
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        // Values above max are clamped. Negative values are kept as they are.
        this.progress = progress > max ? max : progress;
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        clipBounds.left = 0;
        clipBounds.top = 0;
        clipBounds.right = w;
        clipBounds.bottom = h;
        fillDrawable.setBounds(clipBounds);

        // Clamps again because setMax can lower max after progress was set.
        if (progress > max) {
            progress = max;
        }
        // The clip height is computed in long with integer division. On a 156 px view with
        // progress 40 of 100, 156 * 40 / 100 = 62 px.
        canvas.save();
        // only the share of the height given by progress / max is drawn
        canvas.clipRect(0, 0, getWidth(), getHeight() * progress / max, Region.Op.INTERSECT);

        //fill background
        fillDrawable.draw(canvas);
        canvas.restore();

    }

    public FillProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FillProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
