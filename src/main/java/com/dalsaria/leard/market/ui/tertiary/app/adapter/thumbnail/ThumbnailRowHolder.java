/*
 * Row holder that shows an entry's AppDetailBanner items as AppDetailThumbNailVM objects in a
 * nested horizontal list. The constructor inflates the same single horizontal recycler layout as
 * the recommendation row and sets its own height, top margin and left space. It registers
 * ThumbnailItemFactory under a single view type, and the recycler view shows a ScrollAwareAdapter
 * wrapper around the inner adapter. Unlike RecommendRowHolder, the list is loaded in bindData, and
 * onSelect is empty.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XHorizontalRecyclerView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailBanner;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.item.ThumbnailItemFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.vm.AppDetailThumbNailVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

class ThumbnailRowHolder extends BaseRecyclerHolder {

    private AppDetailFeedAdapter adapter;
    private XHorizontalRecyclerView recyclerView;
    /**
     * Final because ThumbnailItemFactory is handed this same instance, so it must not be swapped
     * for another adapter.
     */
    private final SimpleListAdapter<AppDetailThumbNailVM> vmAdapter;

    public ThumbnailRowHolder(ViewGroup parent, AppDetailFeedAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tertiary_single_hor_recycler_view, parent, false));
        this.adapter = adapter;
        recyclerView = itemView.findViewById(R.id.item_tertiary_single_hor_recycler_view_rv);
        // These three values differ from the recommendation row, which sets only a height of 336.
        recyclerView.setGonHeight(250);
        recyclerView.setGonMarginTop(40);
        recyclerView.setLeftSpace(120);
        vmAdapter = new SimpleListAdapter<>();
        // every thumbnail uses the same view type
        vmAdapter.setItemTypeGetter(viewModel -> -214340);
        // Registered under the same key the type getter returns, so each thumbnail resolves to
        // ThumbnailItemFactory.
        vmAdapter.addSupportViewHolder(-214340, new ThumbnailItemFactory(parent.getContext(), vmAdapter));
        ScrollAwareAdapter scrollAdapter = ScrollAwareAdapter.create(vmAdapter);
        vmAdapter.attachToRecyclerView(recyclerView);
        // The recycler view gets the wrapper, while list updates in bindData go to vmAdapter
        // itself.
        recyclerView.setAdapter(scrollAdapter);
    }

    @Override
    public void bindData(c_2 holder, SeizePosition item) {
        // Looks up this row's feed entry with item.d(); a null entry returns early and leaves the
        // previous thumbnails on screen.
        AppDetailFeedVM itemAt = adapter.getItemAt(item.d());
        if (itemAt == null) {
            return;
        }
        // Maps the entry's AppDetailBanner items to view models through the constructor reference.
        // The inner list is then replaced, and notifyDataSetChanged redraws every item.
        List<AppDetailThumbNailVM> itemVMs = itemAt.getItemVMs(AppDetailBanner.class, AppDetailThumbNailVM::new);
        vmAdapter.setList(itemVMs);
        vmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition item) {

    }
}
