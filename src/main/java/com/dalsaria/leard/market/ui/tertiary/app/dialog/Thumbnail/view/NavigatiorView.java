/*
 * Builds a row of small indicator views, one per item, and lights the one for the current item.
 * setItemCount rebuilds the row. Each view is tagged with tagPrefix plus its index and starts with
 * the dim background. onPositionChanged finds the old and new views by tag, dims the old one and
 * lights the new one. Positions are wrapped into 0..count-1 first, so -1 lands on the last view
 * and count lands on the first.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.listener.PageNavigator;

/**
 * 定义: 页面导航组件
 */

public class NavigatiorView extends XLinearLayout implements PageNavigator {
    private final String tagPrefix = "Navigatior-item-";
    private final float itemScale = 1.f;
    /**
     * Zero until a positive count is set; wrapIndex takes the remainder by it.
     */
    private int count;


    public NavigatiorView(Context context) {
        super(context);
    }

    public NavigatiorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigatiorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onPositionChanged(int orgPosition, int nowPosition) {
        if (count <= 0) return;
        // When the two positions are equal, the dimming step is skipped and the view is only lit
        // again.
        if (orgPosition != nowPosition) {
            View item = findViewWithTag(tagPrefix + wrapIndex(orgPosition));
            // findViewWithTag returns null when no child has that tag.
            if (item != null) {
                item.setBackground(ResourceUtils.getDrawable(R.drawable.shape_r90_cor33ffffff));
            }

        }

        View item = findViewWithTag(tagPrefix + wrapIndex(nowPosition));
        if (item != null) {
            item.setBackground(ResourceUtils.getDrawable(R.drawable.shape_r90_corffffff));
        }


    }

    /**
     * Counts of zero or less are ignored, keeping the old count and dots. Until a positive count
     * arrives, onPositionChanged does nothing, because wrapIndex divides by count.
     */
    @Override
    public void setItemCount(int count) {
        if (count <= 0) return;
        this.count = count;
        buildItems(count);
    }

    private void buildItems(int count) {
        if (count <= 0) return;
        // Clears the old views, so a new count replaces them instead of adding to them.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            XTextView view = new XTextView(getContext());
            view.setTag(tagPrefix + i);
            view.setBackground(ResourceUtils.getDrawable(R.drawable.shape_r90_cor33ffffff));
            view.setScaleX(itemScale);
            view.setScaleY(itemScale);

            int size = ResourceUtils.scaleWidth(10);
            int h = ResourceUtils.scaleHeight(10);
            int magin = ResourceUtils.scaleWidth(30);

            LayoutParams lp = new LayoutParams(size, h);
            // The first view sits flush left. Each later one is offset by a view width plus the
            // gap, for example 10 + 30 = 40 if the scaled sizes came out unchanged.
            lp.leftMargin = i == 0 ? 0 : size + magin;
            addView(view, lp);
        }
    }


    private int wrapIndex(int index) {
        int r = index % count;
        // Java's % keeps the sign of the dividend, so negative results are shifted up. With count
        // 5, -1 % 5 is -1, which becomes 4, while 7 gives 2.
        r = r < 0 ? count + r : r;
        return r;
    }
}
