/*
 * Row holder that shows recommended apps in a nested horizontal list inside the app detail feed.
 * The constructor inflates the shared single horizontal recycler layout and sets up an inner
 * SimpleListAdapter whose item holders come from RecommendItemFactory. The recycler view shows a
 * ScrollAwareAdapter wrapper around that adapter. In onSelect the row fetches its AppDetailFeedVM
 * from the outer AppDetailFeedAdapter, turns the entry's AppDetailRecommend items into
 * AppDetailRecommendVM objects and reloads the inner list. bindData is empty, so the inner list is
 * filled only through onSelect.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XHorizontalRecyclerView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.item.RecommendItemFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm.AppDetailRecommendVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class RecommendRowHolder extends BaseRecyclerHolder {
    private AppDetailFeedAdapter adapter;
    private XHorizontalRecyclerView recyclerView;
    /**
     * Final because RecommendItemFactory is handed this same instance and reads items from it, so
     * it must not be swapped for another adapter.
     */
    private final SimpleListAdapter<AppDetailRecommendVM> vmAdapter;

    public RecommendRowHolder(ViewGroup parent, AppDetailFeedAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tertiary_single_hor_recycler_view, parent, false));
        this.adapter = adapter;
        recyclerView = itemView.findViewById(R.id.item_tertiary_single_hor_recycler_view_rv);
        // Only the height is set for this row; ThumbnailRowHolder uses the same layout with 250
        // and also sets a top margin and left space.
        recyclerView.setGonHeight(336);
        vmAdapter = new SimpleListAdapter<>();
        // every recommendation uses the same view type
        vmAdapter.setItemTypeGetter(viewModel -> -214340);
        // Registered under the same key the type getter returns, so each recommendation resolves
        // to RecommendItemFactory.
        vmAdapter.addSupportViewHolder(-214340, new RecommendItemFactory(parent.getContext(), vmAdapter));
        ScrollAwareAdapter scrollAdapter = ScrollAwareAdapter.create(vmAdapter);
        vmAdapter.attachToRecyclerView(recyclerView);
        // The recycler view gets the ScrollAwareAdapter wrapper, while list updates in onSelect
        // still go to vmAdapter itself.
        recyclerView.setAdapter(scrollAdapter);
    }

    @Override
    public void bindData(c_2 holder, SeizePosition item) {}

    @Override
    public void onSelect(c_2 holder, SeizePosition item) {
        // Looks up this row's feed entry with item.d(); a null entry returns early and leaves the
        // previous list on screen.
        AppDetailFeedVM itemAt = adapter.getItemAt(item.d());
        if (itemAt == null) {
            return;
        }
        // Each AppDetailRecommendVM constructor checks the installed package of its
        // recommendation. setList then replaces the inner list, and notifyDataSetChanged redraws
        // every item.
        List<AppDetailRecommendVM> itemVMs = itemAt.getItemVMs(AppDetailRecommend.class, AppDetailRecommendVM::new);
        vmAdapter.setList(itemVMs);
        vmAdapter.notifyDataSetChanged();
    }
}
