/*
 * Adapter over AppRecommendVM rows that keeps an enabled flag, which restoreFocus reports
 * unchanged, and maps row positions through the inherited positionMapper when one is set.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;

public class AppRecommendAdapter extends SimpleListAdapter<AppRecommendVM> {

    /**
     * Starts true, so restoreFocus returns true until setEnabled(false) is called.
     */
    public boolean enabled = true;


    public boolean restoreFocus() {
        return enabled;
    }

    /**
     * 通过 positionMapper 转化 position，未设置时原样返回
     *
     * @param position 需要被转化的 postion
     * @return 转化后的position
     */
    public int convertPosition(int position) {
        return positionMapper != null ? positionMapper.mapPosition(position) : position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
