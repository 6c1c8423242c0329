/*
 * Holder for one filter entry, drawn by an AppRankHeadView. onSelect binds the AppRankFilterVM at
 * the holder's position from the shared RankFilterList, and a click reports the adapter position
 * back to that list, which passes it on to its listener.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.rank.view.AppRankHeadView;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

/**
 * @see AppRankHeadView
 */
public class RankFilterHolder extends BaseRecyclerHolder
        implements View.OnClickListener {
    private AppRankHeadView filterView;

    private RankFilterList filterList;

    public RankFilterHolder(ViewGroup parent, RankFilterList list) {
        super(new AppRankHeadView(parent.getContext()));
        this.filterList = list;
        filterView = (AppRankHeadView) itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onSelect(c_2 seizeHolder, SeizePosition holderStatus) {
        // A position with no VM leaves the view unchanged. Since bindData does nothing, content
        // appears only through onSelect.
        int position = holderStatus.d();
        AppRankFilterVM itemvm = filterList.getItemAt(position);
        if (itemvm != null) {
            filterView.bind(itemvm);
        }
    }

    @Override
    public void bindData(c_2 seizeHolder, SeizePosition holderStatus) {
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while layout is pending, and
        // that value is passed on as it is.
        filterList.notifyItemClick(getAdapterPosition());
    }
}
