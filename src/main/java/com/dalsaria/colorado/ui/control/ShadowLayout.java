/*
 * A relative layout that paints a soft shadow around its first child. Setup computes a margin from
 * the shadow radius and a final size equal to the scaled getGonWidth and getGonHeight plus that
 * margin on each side. onMeasure widens the layout params by that margin and shifts them outward.
 * onLayout places the shadow rectangle and the child inset by the margin on each side named in
 * gravity. onDraw paints the shadow before the children.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.xlog.XLog;

/**
 * 带阴影布局
 */
public class ShadowLayout extends CRelativeLayout {
    /**
     * Bit flags that can be combined with OR; GRAVITY_FILL sets all four.
     */
    public static final int GRAVITY_LEFT = 0x0001;
    public static final int GRAVITY_TOP = 0x0010;
    public static final int GRAVITY_RIGHT = 0x0100;
    public static final int GRAVITY_BOTTOM = 0x1000;

    public static final int GRAVITY_FILL = (GRAVITY_LEFT | GRAVITY_TOP
            | GRAVITY_RIGHT | GRAVITY_BOTTOM);

    /**
     * Set to GRAVITY_FILL by every constructor and never changed elsewhere in this class.
     */
    private int gravity;

    /**
     * Space kept on each side for the shadow to spread into.
     */
    private int margin;

    private int layoutWidth;
    private int layoutHeight;

    private Paint shadowPaint;
    private RectF shadowRect;
    private int shadowColor;
    private int shadowRadius;


    public ShadowLayout(Context context) {
        super(context);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.shadowRect = new RectF();
        this.shadowColor = 0;
        this.shadowRadius = 0;
        this.gravity = GRAVITY_FILL;
        initDispatcher();
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.shadowRect = new RectF();
        this.shadowColor = 0;
        this.shadowRadius = 0;
        this.gravity = GRAVITY_FILL;
        initDispatcher();
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.shadowRect = new RectF();
        this.shadowColor = 0;
        this.shadowRadius = 0;
        this.gravity = GRAVITY_FILL;
        initDispatcher();
    }

    private void initDispatcher() {
        // Software layer, so the paint's shadow layer is rendered; setWillNotDraw(false) makes the
        // group call onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        this.shadowColor = getResources().getColor(R.color.color_thirty_334466);
        this.shadowRadius = 36;

        shadowPaint.setAntiAlias(true);
        // A transparent fill leaves only the shadow visible around the rectangle.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(
                shadowRadius, 0, 0, shadowColor);

        // With a radius of 36 and scaleWidth(5) giving 5, margin is 41.
        margin = shadowRadius + ResourceUtils.scaleWidth(5); // 5为扩展的差值，便于阴影围绕布局

        // Scaled content width plus a margin on both sides: 300 + 2*41 = 382.
        layoutWidth = ResourceUtils.scaleWidth(getGonWidth()) + margin * 2;
        layoutHeight = ResourceUtils.scaleHeight(getGonHeight()) + margin * 2;

        setGravity(Gravity.CENTER);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        XLog.log("shadow", getClass().getName() + "----------- " + getClass().getSuperclass().getSuperclass().getSuperclass());
        super.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A side not named in gravity falls back to the full layout extent (right and bottom) or
        // to 0 (left and top).
        int shadowRight = layoutWidth;
        int shadowBottom = layoutHeight;

        int shadowLeft = 0;
        int shadowTop = 0;
        int childLeft = 0;
        int childTop = 0;
        int childRight = 0;
        int childBottom = 0;

        if ((gravity & GRAVITY_LEFT) == GRAVITY_LEFT) {
            shadowLeft = margin;
            childLeft = margin;
        }

        if ((gravity & GRAVITY_TOP) == GRAVITY_TOP) {
            shadowTop = margin;
            childTop = margin;
        }

        if ((gravity & GRAVITY_RIGHT) == GRAVITY_RIGHT) {
            // Measured from the actual width, so the shadow ends margin pixels inside the right
            // edge.
            shadowRight = getWidth() - margin;
            childRight = margin;
        }

        if ((gravity & GRAVITY_BOTTOM) == GRAVITY_BOTTOM) {
            shadowBottom = getHeight() - margin;
            childBottom = margin;
        }

        shadowRect.left = shadowLeft;
        shadowRect.top = shadowTop;
        shadowRect.right = shadowRight;
        shadowRect.bottom = shadowBottom;

        // childRight and childBottom are offsets, not coordinates. With margin 41 and scaled width
        // 300, the child spans 41 to 341.
        int w = ResourceUtils.scaleWidth(getGonWidth()) + childRight;
        int h = ResourceUtils.scaleHeight(getGonHeight()) + childBottom;

        setPadding(0, 0, 0, 0);

        // The child is positioned again after the relative layout pass, so the placement below
        // overrides it.
        super.onLayout(changed, l, t, r, b);

        View child = getChildAt(0);
        if (null != child) {
            child.layout(childLeft, childTop, w, h);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
            // Pulls the layout out by margin on the left and top, so the content stays at its
            // getGonMarginLeft and getGonMarginTop position while the shadow spills outward.
            marginLp.leftMargin = getGonMarginLeft() - margin;
            marginLp.topMargin = getGonMarginTop() - margin;
            // Written after super.onMeasure, so this pass keeps its measured size and the new
            // params apply only on a later layout.
            lp.width = layoutWidth;
            lp.height = layoutHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the shadow sits underneath anything the group paints.
        canvas.drawRect(shadowRect, shadowPaint);
        super.onDraw(canvas);
    }
}
