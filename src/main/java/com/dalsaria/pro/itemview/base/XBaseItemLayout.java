/*
 * Adds a focus shadow to the focusable item. A ShadowLayout is created lazily on the first focus
 * change and inserted as child 0, so it sits behind the other children. After that it is told the
 * focus state on every focus change. Shape, color and size come from XML attributes or setters;
 * before the shadow exists, setters either store their value for creation time or, for size,
 * radius and alpha, do nothing.
 */
package com.dalsaria.pro.itemview.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.shdow.ShadowLayout;
import com.dalsaria.pro.itemview.R;

public class XBaseItemLayout extends XBaseFocusItemLayout {

    private ShadowLayout shadowLayout;

    /**
     * -1 in these fields means not set: the color keeps ShadowLayout's own, and the size falls
     * back to this view's measurements.
     */
    private int shadowColor = -1;
    private boolean isRect = true;
    private boolean isRound = false;
    private boolean shadowEnabled = true;
    private int shadowWidth = -1;
    private int shadowHeight = -1;

    public XBaseItemLayout(Context context) {
        super(context);
    }

    public XBaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readShadowAttributes(context, attrs);
    }

    public XBaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readShadowAttributes(context, attrs);
    }

    private void readShadowAttributes(Context context, AttributeSet attrs) {
        // Exceptions are swallowed, leaving the field defaults.
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XBaseItemLayout);
            isRect = ta.getBoolean(R.styleable.XBaseItemLayout_base_item_is_rect, true);
            shadowWidth = ta.getInt(R.styleable.XBaseItemLayout_base_item_shadow_width, -1);
            shadowHeight = ta.getInt(R.styleable.XBaseItemLayout_base_item_shadow_height, -1);
            shadowColor = ta.getColor(R.styleable.XBaseItemLayout_base_item_shadow_color, -1);
            isRound = ta.getBoolean(R.styleable.XBaseItemLayout_base_item_is_round, false);
            ta.recycle();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public void setShadowSize(int width, int height) {
        // Returns silently before the shadow exists; call it after focus has created the shadow,
        // or use setShadowWidth and setShadowHeight beforehand.
        if (shadowLayout == null) {
            return;
        }
        shadowWidth = width;
        shadowHeight = height;
        // The cast requires RelativeLayout params on the shadow. Margins are reset to zero so the
        // shadow lines up with the item's top-left corner.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shadowLayout.getLayoutParams();
        lp.width = shadowWidth;
        lp.height = shadowHeight;
        lp.leftMargin = 0;
        lp.topMargin = 0;
        updateViewLayout(shadowLayout, lp);
    }

    public void setRect(boolean rect) {
        isRect = rect;
        if(shadowLayout!=null){
            shadowLayout.setRectShape(isRect);
        }
    }

    public void setRound(boolean round) {
        isRound = round;
        if(shadowLayout!=null){
            shadowLayout.setRoundShape(isRound);
        }
    }

    public void ensureShadowLayout() {
        if (shadowLayout == null && shadowEnabled) {
            shadowLayout = new ShadowLayout(getContext());
            shadowLayout.setRectShape(isRect);
            shadowLayout.setRoundShape(isRound);

            if (shadowColor != -1) {
                shadowLayout.setColor(shadowColor);
            }
            // An unset size uses the current width, or getGonWidth before layout has given one;
            // set sizes pass through ResourceUtils.scaleWidth. The result overwrites the field,
            // which afterwards holds the final pixel size.
            shadowWidth = shadowWidth == -1 ? (getWidth() > 0 ? getWidth() : getGonWidth()) : ResourceUtils.scaleWidth(shadowWidth);
            shadowHeight = shadowHeight == -1 ? (getHeight() > 0 ? getHeight() : getGonHeight()) : ResourceUtils.scaleWidth(shadowHeight);
            com.dalsaria.xlog.XLog.log("shadowHeight \uff1a",shadowHeight+" shadowWidth \uff1a "+shadowWidth);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(shadowWidth, shadowHeight);
            // Index 0 puts the shadow first in drawing order, beneath the content views.
            addView(shadowLayout, 0,lp);
        }
    }

    @Override
    public void onPalaemonFocusListener(View v, boolean hasFocus) {
        super.onPalaemonFocusListener(v, hasFocus);
        // Runs after the superclass has handled scale, animator and listener.
        updateShadowFocus(hasFocus);
    }

    void updateShadowFocus(boolean hasFocus) {
        if (!shadowEnabled) {
            return;
        }
        // When shadows are enabled, ensureShadowLayout always creates the view, so setFocusState
        // below has a target. Disabling after creation leaves the shadow in place but stops its
        // updates.
        if (shadowLayout == null) {
            ensureShadowLayout();
        }
        shadowLayout.setFocusState(hasFocus);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // A value of -1 is only stored; an existing shadow keeps its current color.
        if (this.shadowColor == -1) {
            return;
        }
        if(shadowLayout != null){
            shadowLayout.setColor(shadowColor);
        }
    }

    public void setShadowRadius(float shadowRadius){
        if(shadowLayout == null){
            return;
        }
        shadowLayout.setRadius(shadowRadius);
    }

    public void setShadowAlpha(int alpha){
        if(shadowLayout == null){
            return;
        }
        shadowLayout.setAlphaValue(alpha);
    }

    /**
     * Only stored for use when the shadow is created; it has no effect afterwards.
     */
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
    }
}
