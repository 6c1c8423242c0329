/*
 * Holder for one rank row, whose item view is a horizontal blurred recycler with its own
 * SimpleListAdapter of AppRankItemVM shown as RankAppAdapter tiles. The constructor sets up that
 * inner list once. Later, c() looks up the row's AppRankVM in the outer adapter, turns its items
 * into AppRankItemVMs, numbers them if this is the first row, and hands the list to the inner
 * adapter. Key presses inside the row go through a ConditionalKeyHandler built on the shared focus
 * helper.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBlurHorizontalRecyclerView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankItemVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class RankItemGroupHolder extends c_2 {


    private c<AppRankVM> rankAdapter;

    private SimpleListAdapter<AppRankItemVM> itemAdapter;

    @SuppressLint("RestrictedApi")
    public RankItemGroupHolder(ViewGroup parent, c<AppRankVM> rankAdapter, KeyCondition focusHelper) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_blur_hor_recycler_view, parent, false));
        this.rankAdapter = rankAdapter;
        XBlurHorizontalRecyclerView rc = (XBlurHorizontalRecyclerView) itemView;
        rc.setFocusScrollStrategy(1);
        rc.setGonHeight(300);
        itemAdapter = new SimpleListAdapter<>();
        // The lambda returns the same constant for every item, the one passed with RankAppAdapter
        // on the next line, so the two must be changed together.
        itemAdapter.a(rankItemVM -> -214340);
        itemAdapter.a(-214340, new RankAppAdapter(itemView.getContext(), itemAdapter));
        itemAdapter.a(rc);
        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(itemAdapter);
        scrollAwareAdapter.setTrackingEnabled(true);
        rc.setAdapter(scrollAwareAdapter);

        rc.setNavigator(new ConditionalKeyHandler(focusHelper));
    }

    @Override
    public void c(c_2 seizeHolder, SeizePosition holderStatus) {
        AppRankVM vm = rankAdapter.a(holderStatus.d());
        if (vm == null) {
            return;
        }
        // Raw items are cast to AppRecommendSix and wrapped by the AppRankItemVM constructor.
        List<AppRankItemVM> itemVmList = vm.getItemVMs(AppRecommendSix.class, AppRankItemVM::new);
        // only the first row shows rank numbers
        if (holderStatus.d() == 0) {
            for (AppRankItemVM itemVM : itemVmList) {
                // The rank is the 1-based index: for items A, B and C in the first row, A gets 1,
                // B gets 2 and C gets 3.
                itemVM.setRankStr(itemVmList.indexOf(itemVM) + 1);
            }
        }
        // Rows other than the first never call setRankStr here, so their VMs keep whatever rank
        // string they already had.
        itemAdapter.b(itemVmList);
        itemAdapter.f();
    }
}
