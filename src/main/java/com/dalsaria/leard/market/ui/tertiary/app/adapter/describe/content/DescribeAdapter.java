/*
 * Creates the app description row for the detail feed. Each call to a inflates a new
 * DescriptionViewHolder that shares the given feed adapter, which the holder uses to find its item
 * by position.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.describe.content;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

/**
 * 描述工厂
 */
public class DescribeAdapter extends d {

    private AppDetailFeedAdapter adapter;

    public DescribeAdapter(Context context, AppDetailFeedAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new DescriptionViewHolder(parent, adapter);
    }
}
