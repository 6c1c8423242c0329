/*
 * A non-focusable title row that inflates its layout in every constructor and exposes only the
 * title text and its size. Clipping is turned off for padding and children, so content may draw
 * outside the row's bounds.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XBaseRelativeLayout;
import com.dalsaria.pro.itemview.base.XTextView;

/**
 * banner title item
 */

public class BaseTitleItemView extends XBaseRelativeLayout {

    private XTextView titleText;

    public BaseTitleItemView(Context context) {
        super(context);
        initDispatcher();
    }

    public BaseTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public BaseTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private void initDispatcher() {
        setClipToPadding(false);
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_base_title_item, this);
        titleText = (XTextView) findViewById(R.id.base_title_item_title_tv);
        // Not focusable, so directional focus moves past this row.
        setFocusable(false);
    }


    public void setTitle(String title) {
        // A null title keeps the previous text; an empty string clears it.
        if (title != null) {
            titleText.setText(title);
        }
    }

    public void setTitleTextSize(int size) {
        titleText.setGonTextSize(size);
    }

}
