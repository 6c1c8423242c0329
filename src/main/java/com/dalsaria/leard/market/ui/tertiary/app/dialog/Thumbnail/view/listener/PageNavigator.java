/*
 * Contract for a page indicator: it takes an item count first, then position changes.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.listener;

/**
 * 定义: 页面导航器
 * 1. 设置导航的元素数量
 * 2. 指示元素选中改变
 */

public interface PageNavigator {

    void setItemCount(int count);

    void onPositionChanged(int orgPosition, int nowPosition);

}
