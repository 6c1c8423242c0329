package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.listener;

/**
 * Positions may fall outside the item range. NavigatiorView wraps them.
 */
public interface PositionChangeListener {
    /**
     * 设置SelectionView所选择的Item索引改变.
     * 有两种情况：
     * 1.可见的中间Item发生改变
     * 2.Scroll changed
     *
     * @param orgPosition 改变前的 item 索引
     * @param nowPosition 改变后的 item 索引
     */
    void onPositionChanged(int orgPosition, int nowPosition);
}
