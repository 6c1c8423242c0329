/*
 * Builds a bold, non-focusable title row. Every constructor inflates the layout into the view
 * itself and keeps the inflated text view, which the two setters later update.
 */
package com.dalsaria.leard.market.ui.secondary.base.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;

/**
 * 二级板块标题
 */
public class BaseTitleItemView extends XRelativeLayout {
    private XTextView titleView;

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

    /**
     * All three constructors share this setup. Clipping is turned off so children can draw outside
     * the padding and bounds, and the row is made unfocusable so focus does not stop on it.
     */
    private void initDispatcher() {
        setClipToPadding(false);
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.base_title_item, this);
        titleView = (XTextView) findViewById(R.id.base_title_item_title_tv);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        setFocusable(false);
    }

    public void setTitle(String title) {
        // A null title is ignored and the previous text stays; an empty string still clears it.
        if (title == null) {
            return;
        }
        titleView.setText(title);
    }

    public void setTitleSize(int size) {
        // The size is passed unchanged to the text view's setGonTextSize.
        titleView.setGonTextSize(size);
    }
}
