/*
 * Masks the left edge of this frame's drawn content with a horizontal gradient. The content fades
 * from invisible at x=0 up to the gradient color's alpha at gradientWidth. The strip width and end
 * color come from the XblurFrameLayout XML attributes or from the two setters, and each source
 * rebuilds the paint's LinearGradient shader. onSizeChanged records the view size, which bounds
 * the offscreen layer and the strip height in draw. setFadeEdges switches the mask on or off and
 * invalidates so the change is drawn.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;

/**
 * 渐变模糊界面
 */
public class BlurFrameLayout extends XFrameLayout {
    /**
     * With DST_IN the paint removes nothing of its own color. Where it draws, the pixels already
     * in the layer keep only as much alpha as the shader gives at that point.
     */
    private Paint paint;
    /**
     * Starts false, so draw applies the mask only after setFadeEdges(true).
     */
    private boolean fadeEdges;
    /**
     * Strip width in pixels after ResourceUtils.scaleHeight; it is both the gradient's end x and
     * the right edge of the masked rect.
     */
    private int gradientWidth;
    /**
     * Holds a color resource id, not a color value; it is resolved through ResourceUtils.getColor
     * each time the shader is built.
     */
    private int gradientColor;
    /**
     * width and height are the last values from onSizeChanged and stay 0 until the view has been
     * laid out.
     */
    private int width;
    private int height;

    public BlurFrameLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public BlurFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BlurFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Children and padding areas are not clipped, so child content may draw outside this
        // view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN turns the drawRect in draw into an alpha mask over what super.draw put in the
        // layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.XBlurFrameLayout);
            try {
                // The attribute is read as a plain int rather than a dimension, then scaled. For
                // example, XML 25 or a missing attribute both give scaleHeight(25).
                gradientWidth = ResourceUtils.scaleHeight(attr.getInt(R.styleable.XBlurFrameLayout_xfblur_gradient_width, 25));
                // A missing color attribute falls back to R.color.transparent.
                gradientColor = attr.getResourceId(R.styleable.XBlurFrameLayout_xfblur_gradient_color, R.color.transparent);
            } catch (Exception e) {
            } finally {
                // Recycling in finally returns the TypedArray even when reading throws; the
                // exception itself is swallowed, leaving the defaults already in the fields.
                if (attr != null) {
                    attr.recycle();
                }
            }
            // The gradient runs from Color.TRANSPARENT at x=0 to the resolved color at
            // x=gradientWidth. CLAMP would hold the end color further right, but the masked rect
            // ends at gradientWidth anyway.
            paint.setShader(new LinearGradient(0, 0, gradientWidth, 0, Color.TRANSPARENT,
                    ResourceUtils.getColor(gradientColor), Shader.TileMode.CLAMP));
        } else {
            gradientWidth = ResourceUtils.scaleHeight(25);
            gradientColor = R.color.transparent;
        }
    }

    /**
     * 设置渐变的宽度
     *
     * @param gradientWidth 渐变宽度
     */
    public void setGradientWidth(int gradientWidth) {
        // Callers pass the unscaled value, the same unit as the XML attribute, and the stored
        // field is the scaled result.
        this.gradientWidth = (ResourceUtils.scaleHeight(gradientWidth));
        paint.setShader(new LinearGradient(0, 0, this.gradientWidth, 0, Color.TRANSPARENT,
                ResourceUtils.getColor(gradientColor), Shader.TileMode.CLAMP));
    }

    /**
     * 设置渐变的颜色
     *
     * @param gradientColor 渐变颜色的资源id
     */
    public void setGradientColor(int gradientColor) {
        // The argument is a color resource id, resolved when the new shader below is built with
        // the current width.
        this.gradientColor = gradientColor;
        paint.setShader(new LinearGradient(0, 0, gradientWidth, 0, Color.TRANSPARENT,
                ResourceUtils.getColor(gradientColor), Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The offscreen layer confines the DST_IN mask to this view's own drawing, so pixels
        // already on the canvas beneath the view are not erased.
        canvas.saveLayer(0, 0, width, height, null, saveFlags);
        super.draw(canvas);
        // The rect spans the full height and only the gradient width, so the rest of the content
        // keeps its full alpha.
        if (fadeEdges)
            canvas.drawRect(0, 0, gradientWidth, height, paint);
        // Restoring composites the masked layer back onto the canvas and must pair with the
        // saveLayer above.
        canvas.restore();
    }

    /**
     * 模糊效果开关
     *
     * @param fadeEdges 模糊扩散效果
     */
    public void setFadeEdges(boolean fadeEdges) {
        this.fadeEdges = fadeEdges;
        // Triggers a redraw so the mask appears or disappears at once.
        invalidate();
    }
}
