/*
 * Creates the rows of the category list: each call of a(ViewGroup) returns a new
 * FilterCategoryViewHolder that shares the same category adapter and key condition, so all rows
 * read from one list and follow one navigation rule.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class FilterCategoryDelegate extends d {
    private AppFilterVMList filterAdapter;
    private KeyCondition focusConfig;

    public FilterCategoryDelegate(Context context, AppFilterVMList filterAdapter, KeyCondition focusConfig) {
        super(context);
        this.filterAdapter = filterAdapter;
        this.focusConfig = focusConfig;
    }

    @Override
    public c_2 a(ViewGroup viewGroup) {
        return new FilterCategoryViewHolder(viewGroup, filterAdapter, focusConfig);
    }
}
