package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu;

import com.wangjie.seizerecyclerview.c_2;

/**
 * 菜单选中回调
 */

public interface MenuItemSelectListener {
    /**
     * item 选中回调
     *
     * @param holder   holder
     * @param isFocuse 是否是焦点
     */
    void onItemSelected(c_2 holder, boolean isFocuse, int position);

}
