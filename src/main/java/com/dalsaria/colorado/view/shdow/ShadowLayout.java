package com.dalsaria.colorado.view.shdow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.layout.DBFrameLayout;

/**
 * A frame that draws a soft glow of the shadow colour around its bounds, under its children. The
 * glow shows while the layout is enabled for it and either set visible, told that its item is
 * focused, or (by default) focused itself. Several setters come under two names; both do the
 * same.
 */
public class ShadowLayout extends DBFrameLayout {

    private static final int DEFAULT_COLOR = 0x802FA0E3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private boolean shadowEnabled = true;
    private boolean shadowVisible;
    private boolean shadowOnFocus = true;
    private boolean focusState;
    private boolean rectShape;
    private boolean roundShape;
    private int color = DEFAULT_COLOR;
    private int alpha = -1;
    private float radius = Axis.scale(20);
    private int offset;

    public ShadowLayout(Context context) {
        super(context);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // The blur mask is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isShadowShown() {
        return shadowEnabled && (shadowVisible || focusState || (shadowOnFocus && hasFocus()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isShadowShown() && getWidth() > 0 && getHeight() > 0) {
            int c = alpha < 0 ? color : (color & 0x00FFFFFF) | (alpha << 24);
            paint.setColor(c);
            paint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER) : null);
            bounds.set(0, offset, getWidth(), getHeight() + offset);
            if (roundShape) {
                canvas.drawOval(bounds, paint);
            } else {
                float corner = rectShape ? 0 : Axis.scale(8);
                canvas.drawRoundRect(bounds, corner, corner, paint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    public void requestChildFocus(android.view.View child, android.view.View focused) {
        super.requestChildFocus(child, focused);
        invalidate();
    }

    @Override
    public void clearChildFocus(android.view.View child) {
        super.clearChildFocus(child);
        invalidate();
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        invalidate();
    }

    /** Shows the glow whatever the focus. */
    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    /** Shows the glow while this layout (or a child) has focus. */
    public void setShadowOnFocus(boolean onFocus) {
        shadowOnFocus = onFocus;
        invalidate();
    }

    /** Told by the owner whether its item is focused. */
    public void setFocusState(boolean focused) {
        focusState = focused;
        invalidate();
    }

    public void setShadowFocused(boolean focused) {
        setFocusState(focused);
    }

    public void setShadowColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColor(int color) {
        setShadowColor(color);
    }

    /** Opacity of the glow, 0..1; replaces the colour's own alpha. */
    public void setShadowAlpha(float alpha) {
        setAlphaValue(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /** Opacity of the glow, 0..255; replaces the colour's own alpha. */
    public void setAlphaValue(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        invalidate();
    }

    /** How far the glow reaches out, in pixels. */
    public void setShadowRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRadius(float radius) {
        setShadowRadius(radius);
    }

    /** Moves the glow down by this many pixels. */
    public void setShadowOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    /** Sharp corners. */
    public void setRectShape(boolean rect) {
        rectShape = rect;
        invalidate();
    }

    public void setRect(boolean rect) {
        setRectShape(rect);
    }

    /** An oval glow, for round items. */
    public void setRoundShape(boolean round) {
        roundShape = round;
        invalidate();
    }

    public void setRound(boolean round) {
        setRoundShape(round);
    }
}
