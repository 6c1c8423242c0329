/*
 * A horizontal recycler view that fades its left edge once the selection moves past the first
 * item. Each draw renders the list into an offscreen layer. It then paints a rectangle
 * gradientWidth wide with a DST_IN paint whose shader runs from transparent to the configured
 * colour, so content under that strip keeps only the gradient's alpha. Width and colour come from
 * XML attributes or from defaults, and each setter rebuilds the shader.
 */
package com.dalsaria.colorado.view.blur;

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
import android.util.SparseArray;
import android.view.View;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class BlurHorizontalRecyclerView extends DBHorizontalRecyclerView {

    private static final int DEFAULT_INDEX = 0;
    private int viewWidth;
    private int viewHeight;

    /**
     * 水平方向上，首项左边的渐变幕布宽度
     */
    private int gradientWidth;
    private int gradientColorRes;

    private Paint fadePaint;

    /**
     * Created on first request by getViewCache; nothing else in this class reads or writes it.
     */
    private SparseArray<View> viewCache;

    public SparseArray<View> getViewCache() {
        if (null == viewCache)
            viewCache = new SparseArray<>();
        return viewCache;
    }

    public BlurHorizontalRecyclerView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public BlurHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public BlurHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * If reading the attributes throws, the fields keep the values set before the failure, and the
     * TypedArray is recycled either way.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CBlurHorizontalRecyclerView);
            try {
                gradientWidth = Axis.scaleX(ta.getInt(R.styleable.CBlurHorizontalRecyclerView_xhblur_gradient_width, 25));
                gradientColorRes = ta.getResourceId(R.styleable.CBlurHorizontalRecyclerView_xhblur_gradient_color, R.color.color_thirty_334466);
            } catch (Exception e) {
            } finally {
                if (ta != null)
                    ta.recycle();
            }
        } else {
            gradientWidth = ResourceUtils.scaleWidth(25);
            gradientColorRes = R.color.color_E6EEFF;
        }
        // In local x the gradient runs from 0, which is transparent and so erases content under
        // DST_IN, to gradientWidth, which carries the colour's alpha; CLAMP holds the end colour
        // beyond that.
        fadePaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, Color.TRANSPARENT, context.getResources().getColor(gradientColorRes), Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for draw, which sizes both the layer and the fade rectangle from these values.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void draw(Canvas canvas) {
        int h = Axis.scaleY(100);
        // The layer and the fade rectangle reach scaleY(100) above and below the view, so content
        // drawn past the top and bottom edges falls inside the same layer and is faded too.
        canvas.saveLayer(0, -h, viewWidth, viewHeight + h, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // While the first item (index 0) is selected no fade is drawn, but restore still
        // composites the layer.
        if (getSelectedPosition() > DEFAULT_INDEX) {
            canvas.drawRect(0, -h, gradientWidth, viewHeight + h, fadePaint);
        }
        canvas.restore();
    }

    public void setGradientWidth(final int scalexWidth) {
        this.gradientWidth = ResourceUtils.scaleWidth(scalexWidth);
        // The shader is rebuilt because a LinearGradient fixes its end point and colours at
        // creation; setGradientColor does the same for a new colour.
        fadePaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, Color.TRANSPARENT, getResources().getColor(gradientColorRes), Shader.TileMode.CLAMP));
    }

    public void setGradientColor(int colorRes) {
        this.gradientColorRes = colorRes;
        fadePaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, Color.TRANSPARENT, getResources().getColor(colorRes), Shader.TileMode.CLAMP));
    }
}
