/*
 * Gives a focusable item a ShadowLayout child whose focused state follows the item's focus
 * callback. Shape, color and size settings live in fields, read from XML or set through setters.
 * ensureShadow applies those fields when it lazily creates the shadow, normally on the first focus
 * change. A value of -1 in the color, width and height fields means "not set". Setters that only
 * forward to the shadow view return early while it does not exist. So only rect, round, color,
 * width and height set beforehand reach the shadow when it is created.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.xlog.Logger;

/**
 * 带阴影效果的布局
 */
public class ShadowItemLayout extends XBaseFocusItemLayout {
    private ShadowLayout shadowLayout;
    /**
     * -1 means no color was set; ensureShadow then leaves the ShadowLayout's own color.
     */
    private int shadowColor = -1;
    private boolean rect = true;
    private boolean round = false;
    /**
     * Once false, ensureShadow and updateShadowFocus stop creating or updating the shadow; a
     * shadow that already exists stays attached.
     */
    private boolean enabled = true;
    /**
     * Before creation these hold raw, unscaled sizes or -1. ensureShadow overwrites them with the
     * final pixel sizes.
     */
    private int shadowWidth = -1;
    private int shadowHeight = -1;

    public ShadowItemLayout(Context context) {
        // This constructor reads no attributes, so every field keeps its declared default.
        super(context);
    }

    public ShadowItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);

    }

    public ShadowItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XBaseItemLayout);
            this.rect = array.getBoolean(R.styleable.XBaseItemLayout_base_item_is_rect, true);
            // Sizes are read as plain ints and scaled later in ensureShadow, not here.
            this.shadowWidth = array.getInt(R.styleable.XBaseItemLayout_base_item_shadow_width, -1);
            this.shadowHeight = array.getInt(R.styleable.XBaseItemLayout_base_item_shadow_height, -1);
            this.shadowColor = array.getColor(R.styleable.XBaseItemLayout_base_item_shadow_color, -1);
            this.round = array.getBoolean(R.styleable.XBaseItemLayout_base_item_is_round, false);
            // Recycle sits inside the try. If a read throws, the exception is swallowed and the
            // fields keep whatever was read before it.
            array.recycle();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Affects only later creation and focus updates, not a shadow already added.
     */
    public void setShadowEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The values are applied as given, without the scaling ensureShadow uses, and nothing is
     * stored when no shadow exists yet.
     */
    public void setShadowSize(int w, int h) {
        if (shadowLayout == null) return;
        this.shadowWidth = w;
        this.shadowHeight = h;
        // The cast requires the shadow's layout params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadowLayout.getLayoutParams();
        layoutParams.width = shadowWidth;
        layoutParams.height = shadowHeight;
        // Margins are reset so the resized shadow starts at the item's top-left corner.
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        updateViewLayout(shadowLayout, layoutParams);
    }

    public void setShadowRect(boolean rect) {
        this.rect = rect;
        if (shadowLayout != null) shadowLayout.setRect(rect);
    }

    public void setShadowRound(boolean round) {
        this.round = round;
        if (shadowLayout != null) shadowLayout.setRound(round);
    }

    public void ensureShadow() {
        // Calling this again is a no-op once the shadow exists; it also does nothing while the
        // shadow is disabled.
        if (shadowLayout != null || !enabled) return;
        shadowLayout = new ShadowLayout(getContext());
        shadowLayout.setRect(rect);
        shadowLayout.setRound(round);
        // An unset color (-1) is not pushed, so the shadow keeps its own default.
        if (shadowColor != -1)
            shadowLayout.setShadowColor(shadowColor);
        //noinspection SuspiciousNameCombination
        shadowWidth = shadowWidth == -1 ? (getWidth() > 0 ? getWidth() : getGonWidth()) :
                ResourceUtils.scaleWidth(shadowWidth);
        // An unset size (-1) takes the item's current width or height, or getGonWidth/getGonHeight
        // before layout. For example, an unset width on a 300 px wide item gives 300. A set size
        // is scaled, and height also goes through scaleWidth.
        shadowHeight = shadowHeight == -1 ? (getHeight() > 0 ? getHeight() : getGonHeight()) :
                ResourceUtils.scaleWidth(shadowHeight);
        Logger.log("shadowHeight ：", shadowHeight + " shadowWidth ： " + shadowWidth);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(shadowWidth, shadowHeight);
        // Index 0 places the shadow first among the children, so it is drawn before the item's
        // other content.
        addView(shadowLayout, 0, layoutParams);
    }


    @Override
    public void onPalaemonFocusListener(View child, boolean isFocused) {
        super.onPalaemonFocusListener(child, isFocused);
        // Runs after the base focus handling, so every focus change also updates the shadow.
        updateShadowFocus(isFocused);
    }

    void updateShadowFocus(boolean isFocus) {
        if (!enabled) return;
        if (shadowLayout == null) {
            // The first focus change creates the shadow. With enabled already checked,
            // shadowLayout is non-null on the next line.
            ensureShadow();
        }
        shadowLayout.setShadowFocused(isFocus);
    }


    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * The color is stored even before the shadow exists, so ensureShadow can apply it later; -1 is
     * stored but not pushed to an existing shadow.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        if (this.shadowColor != -1) {
            if (shadowLayout == null) return;
            shadowLayout.setShadowColor(shadowColor);
        }
    }

    /**
     * Dropped when called before the shadow exists, because nothing stores it.
     */
    public void setShadowRadius(float shadowRadius) {
        if (shadowLayout == null) return;
        shadowLayout.setShadowRadius(shadowRadius);
    }

    /**
     * Like the radius, the offset is lost if the shadow has not been created yet.
     */
    public void setShadowOffset(int offset) {
        if (shadowLayout == null) return;
        shadowLayout.setShadowOffset(offset);
    }

    /**
     * Only takes effect if set before ensureShadow runs, and the value should be unscaled, because
     * ensureShadow scales it.
     */
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
    }
}
