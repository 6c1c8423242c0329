/*
 * Vertical list type for the category page that adds nothing of its own; each of its three
 * constructors forwards its arguments unchanged to the matching XVerticalRecyclerView constructor.
 */
package com.dalsaria.leard.market.ui.secondary.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.leard.market.control.view.XVerticalRecyclerView;

/**
 * 分类页纵向列表
 *
 */

public class BaseSecondaryVerticalRecyclerView extends XVerticalRecyclerView {
    public BaseSecondaryVerticalRecyclerView(Context context) {
        super(context);
    }


    public BaseSecondaryVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSecondaryVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
