/*
 * Renders one recommendation row as a horizontal nested list of banners. The constructor inflates
 * the row layout, sets a default height and wires a SimpleListAdapter, wrapped in a
 * ScrollAwareAdapter with tracking on, whose single item type is built by BannerRowFactory. On
 * bind it reads the row's AppRecommendVM from the shared adapter, applies a positive model height,
 * and replaces the nested list with the row's AppBannerFour items wrapped as AppBannerFourVM.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFour;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.row.BannerRowFactory;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.vm.AppBannerFourVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.xfunc.func.XFunc1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends BaseRecyclerHolder {

    private AppRecommendAdapter recommendAdapter;

    private BaseSecondaryRowRecyclerView rowView;

    private SimpleListAdapter<AppBannerFourVM> listAdapter;

    /**
     * One constructor reference, reused on every bind to wrap each AppBannerFour item.
     */
    private XFunc1<AppBannerFour, AppBannerFourVM> vmFactory = AppBannerFourVM::new;

    BannerViewHolder(KeyCondition listener, ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.recommendAdapter = recommendAdapter;

        rowView = (BaseSecondaryRowRecyclerView) itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        // Default height, kept until a bind supplies a positive model height.
        rowView.setGonHeight(221);
        rowView.setFocusScrollStrategy(1);

        listAdapter = new SimpleListAdapter<>();
        listAdapter.setRecyclerView(rowView);
        // every banner item uses the same view type
        listAdapter.setItemTypeGetter(vm -> -214340);
        // Registered under the same key the item type getter returns, so every item maps to this
        // factory.
        listAdapter.registerFactory(-214340, new BannerRowFactory(itemView.getContext(), listAdapter));
        ScrollAwareAdapter adapter = ScrollAwareAdapter.create(listAdapter);
        adapter.setTrackingEnabled(true);

        listAdapter.setRecyclerView(rowView);
        rowView.setAdapter(adapter);
        // Key events on the row go through the KeyCondition passed in by BannerFactory.
        rowView.setKeyHandler(new ConditionalKeyHandler(listener));
    }

    @Override
    public void bindData(c_2 holder, SeizePosition seizePosition) {

        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
        if (appRecommendVM == null) {
            return;
        }

        // A null or non-positive height keeps whatever height the row already has: the default 221
        // or one set by an earlier bind of this holder.
        Integer height = appRecommendVM.getModel().getHeight();
        if (height != null && height > 0) {
            rowView.setGonHeight(height);
        }

        List<AppBannerFourVM> itemVMs = appRecommendVM.getItemVMs(AppBannerFour.class, vmFactory);
        // An empty list empties the nested list, so no items of an earlier row remain.
        if (ListUtils.isEmpty(itemVMs)) {
            itemVMs = new ArrayList<>();
        }

        // The list is replaced on every bind and then refreshed, since a RecyclerView holder may
        // be rebound to another row.
        listAdapter.setList(itemVMs);
        listAdapter.refresh();

    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seizePosition) {

    }

}
