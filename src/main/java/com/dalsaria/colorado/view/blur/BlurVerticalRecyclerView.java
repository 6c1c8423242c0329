/*
 * A vertical recycler view that can fade its top edge once the selection is past the first item,
 * and its bottom edge whenever that is enabled. Drawing goes into an offscreen layer the size of
 * the view. One DST_IN paint switches between the topGradient and bottomGradient shaders, which
 * scale the content's alpha in bands gradientHeight tall. The top gradient depends only on height
 * and end colour. The bottom gradient also needs the view height, so it is built in onSizeChanged
 * or setBottomIsGradient.
 */
package com.dalsaria.colorado.view.blur;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class BlurVerticalRecyclerView extends DBVerticalRecyclerView {

    private int viewWidth;
    private int viewHeight;

    /**
     * 垂直方向上，顶部或底部的渐变幕布高度
     */
    private int gradientHeight;
    /**
     * TOP或Bottom结束颜色
     */
    private int endColorRes;
    private Paint fadePaint;
    private LinearGradient topGradient;// TOP渐变色
    private LinearGradient bottomGradient;// Bottom渐变色
    private boolean bottomIsGradient;// Bottom是否开启渐变，默认不开启
    private boolean topIsGradient = true; //top是否开启渐变，默认开启

    public BlurVerticalRecyclerView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public BlurVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public BlurVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CBlurVerticalRecyclerView);
            try {
                // The height attribute is read as a plain integer and then scaled, defaulting to
                // 25 like the branch without attributes.
                gradientHeight = ResourceUtils.scaleHeight(ta.getInt(R.styleable.CBlurVerticalRecyclerView_xblur_gradient_height, 25));
                endColorRes = ta.getResourceId(R.styleable.CBlurVerticalRecyclerView_xblur_gradient_end_color, R.color.transparent);
                bottomIsGradient = ta.getBoolean(R.styleable.CBlurVerticalRecyclerView_xblur_bottom_is_gradient, false);
                topIsGradient = ta.getBoolean(R.styleable.CBlurVerticalRecyclerView_xblur_top_is_gradient, true);
            } catch (Exception e) {
            } finally {
                if (ta != null)
                    ta.recycle();
            }
            // The top gradient is built only in this branch, from transparent at y=0 to
            // endColorRes at gradientHeight.
            topGradient = new LinearGradient(0, 0, 0, gradientHeight, context.getResources().getColor(R.color.transparent), context.getResources().getColor(endColorRes), Shader.TileMode.CLAMP);
        } else {
            gradientHeight = ResourceUtils.scaleHeight(25);
            endColorRes = R.color.transparent;
            bottomIsGradient = false;
            topIsGradient = true;
        }
        // In touch mode the view gets a vertical LinearLayoutManager and a SpacingItemDecoration
        // whose gap is getVerticalSpacing() scaled by height.
        if (getRootView().isInTouchMode()) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            addItemDecoration(new SpacingItemDecoration(ResourceUtils.scaleHeight(getVerticalSpacing()), SpacingItemDecoration.VERTICAL));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The bottom band uses coordinates measured within the view, so it must follow the height.
        // For example, a height of 500 with gradientHeight 25 gives a band from 475 to 500. Its
        // colours are reversed, so the content fades to fully erased at the very bottom.
        if (bottomIsGradient)
            bottomGradient = new LinearGradient(0, viewHeight - gradientHeight, 0, viewHeight, getContext().getResources().getColor(endColorRes), getContext().getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer here covers exactly the view bounds.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        if (topIsGradient && getSelectedPosition() > 0) {
            // The shader is set just before each rectangle because both bands share fadePaint.
            fadePaint.setShader(topGradient);
            canvas.drawRect(0, 0, viewWidth, gradientHeight, fadePaint);
        }
        if (bottomIsGradient) {
            fadePaint.setShader(bottomGradient);
            canvas.drawRect(0, viewHeight - gradientHeight, viewWidth, viewHeight, fadePaint);
        }
        canvas.restore();
    }

    public void setGradientHeight(final int scalexHeight) {
        this.gradientHeight = ResourceUtils.scaleHeight(scalexHeight);
        // Only the top gradient is rebuilt here; the bottom one keeps its old band until
        // onSizeChanged or setBottomIsGradient(true) runs.
        topGradient = new LinearGradient(0, 0, 0, gradientHeight, getResources().getColor(R.color.transparent), getResources().getColor(endColorRes), Shader.TileMode.CLAMP);
    }

    public void setEndColor(int colorRes) {
        this.endColorRes = colorRes;
        topGradient = new LinearGradient(0, 0, 0, gradientHeight, getResources().getColor(R.color.transparent), getResources().getColor(colorRes), Shader.TileMode.CLAMP);
    }

    public void setBottomIsGradient(boolean gradient) {
        this.bottomIsGradient = gradient;
        // Built from the current viewHeight, which is 0 before the first size change;
        // onSizeChanged rebuilds it once a real size is known.
        if (bottomIsGradient)
            bottomGradient = new LinearGradient(0, viewHeight - gradientHeight, 0, viewHeight, getContext().getResources().getColor(endColorRes), getContext().getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP);
    }

    public void setTopIsGradient(boolean top) {
        this.topIsGradient = top;
    }
}
