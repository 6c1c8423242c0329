/*
 * Row list for the category page that, in each constructor, lets children draw past its bounds and
 * padding and sets a horizontal spacing of 30 between items.
 */
package com.dalsaria.leard.market.ui.secondary.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.leard.market.control.view.base.recycler.RowRecyclerView;

/**
 * 分类页
 */
public class BaseSecondaryRowRecyclerView extends RowRecyclerView {
    /**
     * Called last in each constructor, after super(), so it acts on a fully built parent.
     */
    void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalSpacing(30);
    }

    public BaseSecondaryRowRecyclerView(Context context) {
        super(context);
        initView();
    }

    public BaseSecondaryRowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseSecondaryRowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }




}
