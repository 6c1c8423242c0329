/*
 * Shows a horizontal row of four-title banners inside one row of the recommend list. The
 * constructor inflates the row layout and attaches a SimpleListAdapter of AppBannerFourTitleVM
 * items to the row's recycler view. It registers BannerFourTitleViewHolderFactory for the single
 * view type and wraps the adapter in a ScrollAwareAdapter with tracking on. Items are loaded in
 * onSelect rather than bindData: it looks up the row's AppRecommendVM in the shared
 * AppRecommendAdapter by position, converts its AppBannerFourTitle entries into view models and
 * refreshes the inner adapter.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFourTitle;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.banner.BannerFourTitleViewHolderFactory;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.vm.AppBannerFourTitleVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class FourTitleViewHolder extends BaseRecyclerHolder {

    private BaseSecondaryRowRecyclerView recyclerView;
    /**
     * Outer adapter that owns the row data; onSelect reads this row's AppRecommendVM from it by
     * position.
     */
    private AppRecommendAdapter recommendAdapter;
    /**
     * Inner adapter for the banners of this row; its list is replaced on each onSelect.
     */
    private SimpleListAdapter<AppBannerFourTitleVM> bannerAdapter;

    public FourTitleViewHolder(ViewGroup parent, AppRecommendAdapter recommendAdapter, KeyCondition leftKeyListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.recommendAdapter = recommendAdapter;
        recyclerView = (BaseSecondaryRowRecyclerView) itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        recyclerView.setGonHeight(280);
        bannerAdapter = new SimpleListAdapter<>();
        bannerAdapter.attachRecyclerView(recyclerView);

        // every item uses the same single view type
        bannerAdapter.setItemTypeGetter(t -> -214340);
        // This key must equal the value returned by the type getter above, or no factory would
        // match the items.
        bannerAdapter.registerViewHolder(-214340, new BannerFourTitleViewHolderFactory(itemView.getContext(), bannerAdapter));
        ScrollAwareAdapter adapter=ScrollAwareAdapter.create(bannerAdapter);
        adapter.setTrackingEnabled(true);
        recyclerView.setAdapter(adapter);
        // Left key handling for the inner row wraps the condition passed in by the factory.
        recyclerView.setKeyHandler(new ConditionalKeyHandler(leftKeyListener));
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition position) {
        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(position.d());
        // With no row at this position the banner list keeps whatever it showed before.
        if (appRecommendVM == null) {
            return;
        }
        List<AppBannerFourTitleVM> itemVMs = appRecommendVM.getItemVMs(AppBannerFourTitle.class, AppBannerFourTitleVM::new);
        bannerAdapter.setList(itemVMs);
        // Refresh after replacing the list so the row redraws with the new banners.
        bannerAdapter.notifyDataChanged();
    }

    /**
     * Binding does nothing here; all content is loaded in onSelect.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition position) {

    }
}
