/*
 * A header for a third-level page, with a title and a subtitle, that inflates its layout in each
 * constructor. It sets a negative bottom margin so the content below sits 20 scaled units closer.
 * The text setters turn null into an empty string. The color setters take color resource ids and
 * resolve them through ResourceUtils.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XTextView;

/**
 * 三级页面 title
 */

public class TertiaryBaseTitleView extends CRelativeLayout {

    private XTextView titleText;
    private XTextView subTitleText;

    public TertiaryBaseTitleView(Context context) {
        super(context);
        initDispatcher();
    }

    public TertiaryBaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public TertiaryBaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private void initDispatcher() {
        inflate(getContext(), R.layout.item_view_tertiary_base_title, this);
        titleText = (XTextView) findViewById(R.id.tv_base_title_title);
        subTitleText = (XTextView) findViewById(R.id.tv_base_sub_title);
        // In a constructor the view usually has no layout params yet, so WRAP_CONTENT margin
        // params are created as a fallback.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // A negative margin of 20 scaled units pulls the next sibling up under the header.
        lp.bottomMargin = ScreenUtils.scaleHeight(-20);
        setLayoutParams(lp);
    }

    public void setTitleMarginLeft(int marginLeft) {
        titleText.setGonMarginLeft(marginLeft);
    }

    public void setTitleMarginStart(int marginStart) {
        // Sets the left margin, the same as setTitleMarginLeft.
        titleText.setGonMarginLeft(marginStart);
    }

    public void setTitle(String title) {
        // Also clears the subtitle, because it passes an empty string to setTexts.
        setTexts(title, "");
    }

    public void setTexts(String title, String subTitle) {
        if (title == null) {
            titleText.setText("");
        } else {
            titleText.setText(title);
        }
        if (subTitle == null) {
            subTitleText.setText("");
        } else {
            subTitleText.setText(subTitle);
        }
    }

    /**
     * Expects a color resource id, not an ARGB value; it is resolved through
     * ResourceUtils.getColor.
     */
    public void setTitleColor(@ColorRes int color) {
        titleText.setTextColor(ResourceUtils.getColor(getContext(), color));
    }

    public void setTextColors(@ColorRes int titleColor, @ColorRes int subTitleColor) {
        titleText.setTextColor(ResourceUtils.getColor(getContext(), titleColor));
        subTitleText.setTextColor(ResourceUtils.getColor(getContext(), subTitleColor));
    }
}
