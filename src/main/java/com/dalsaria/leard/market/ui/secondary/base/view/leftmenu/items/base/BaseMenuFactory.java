/*
 * Builds BaseMenuHolder rows, handing each one the adapter and selection listener this factory was
 * constructed with.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.base;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.MenuItemSelectListener;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.SecondaryMenuBinder;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BaseMenuFactory extends d {
    private SecondaryMenuBinder itemAdapter;
    private MenuItemSelectListener listener;

    public BaseMenuFactory(Context context, SecondaryMenuBinder adapter, MenuItemSelectListener listener) {
        super(context);
        this.listener = listener;
        itemAdapter = adapter;
    }

    /**
     * Inflates a new holder into parent; every holder from this factory shares the same adapter
     * and listener instances.
     */
    @Override
    public c_2 a(ViewGroup parent) {
        return new BaseMenuHolder(parent, itemAdapter, listener);
    }
}
