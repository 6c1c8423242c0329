/*
 * Displays a small rounded label for the app detail header, with a text and an icon given as
 * resource ids. initDispatcher reads bgColor, textResId and iconResId, so the four-argument
 * constructor assigns those fields before calling it. The view sets its own wrap-width,
 * match-height layout params, vertical centering and right margin.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.RoundDrawableUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XTextView;

/**
 * 头部标签布局
 */

public class HeadLabelView extends XLinearLayout {

    private XTextView labelText;
    private XImageView officialIcon;
    /**
     * Holds a color resource id, not a color value, and is resolved with ResourceUtils.getColor.
     */
    private int bgColor;
    private int textResId;
    private int iconResId;

    public HeadLabelView(Context context, int bgColor, int textResId, int iconResId) {
        super(context);
        this.bgColor = bgColor;
        this.textResId = textResId;
        this.iconResId = iconResId;
        initDispatcher();
    }

    public HeadLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    private void initDispatcher() {
        inflate(getContext(), R.layout.view_app_details_head_label, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGonMarginRight(20);
        // The rounded background drawable and the rounded-corner helper both use the label's
        // scaled corner radius.
        setBackgroundDrawable(RoundDrawableUtils.createRoundDrawable(ResourceUtils.getColor(bgColor), ResourceUtils.scaleWidth(4)));
        RoundedCornerHelper.setRoundedCorner(this);

        labelText = findViewById(R.id.view_app_head_label_tv);
        officialIcon = findViewById(R.id.view_app_details_head_official_iv);
        labelText.setText(ResourceUtils.getString(textResId));
        ImageLoader.loadResourceId(iconResId, officialIcon);
    }
}
