/*
 * List of filter VMs that also relays item clicks. Holders call notifyItemClick with a position,
 * which reaches the most recently set listener, or nowhere if none is set.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;

public class RankFilterList extends SimpleListAdapter<AppRankFilterVM> {

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void notifyItemClick(int position) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(position);
        }
    }
}
