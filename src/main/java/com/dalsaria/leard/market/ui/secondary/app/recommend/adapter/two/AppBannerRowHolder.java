/*
 * Shows a horizontally scrolling row of AppBannerTwo banners inside a parent recommend list. The
 * constructor builds a nested SimpleListAdapter whose items all use one view type made by
 * AppBannerTwoAdapter. It wraps that adapter in a ScrollAwareAdapter with tracking on and gives
 * the row a ConditionalKeyHandler for the shared KeyCondition. onSelect reads the row's
 * AppRecommendVM from the parent adapter, applies its height and replaces the nested items, while
 * bindData does nothing.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm.AppBannerTwoVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.viewholder.AppBannerTwoAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.xfunc.func.XFunc1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class AppBannerRowHolder extends BaseRecyclerHolder {

    /**
     * Created once and reused on every onSelect to turn each AppBannerTwo model into an
     * AppBannerTwoVM.
     */
    private XFunc1<AppBannerTwo, AppBannerTwoVM> bannerConverter;
    private BaseSecondaryRowRecyclerView rowView;
    private SimpleListAdapter<AppBannerTwoVM> bannerAdapter;
    private AppRecommendAdapter parentAdapter;

    AppBannerRowHolder(KeyCondition keyCondition, ViewGroup parent, AppRecommendAdapter parentAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        bannerConverter = AppBannerTwoVM::new;

        this.parentAdapter = parentAdapter;
        rowView = itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        // 290 is the default row height; onSelect replaces it when the model carries a positive
        // height.
        rowView.setGonHeight(290);
        rowView.setFocusScrollStrategy(1);
        bannerAdapter = new SimpleListAdapter<>();
        bannerAdapter.attachRecyclerView(rowView);
        // Every banner in the row uses the same view type
        bannerAdapter.setViewTypeResolver(vm -> -214340);
        bannerAdapter.registerViewType(
                -214340
                , new AppBannerTwoAdapter(itemView.getContext(), bannerAdapter)
        );
        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(bannerAdapter);
        scrollAwareAdapter.setTrackingEnabled(true);
        // rowView is given the wrapper rather than bannerAdapter directly, so the scroll tracking
        // sits between the row and its items.
        rowView.setAdapter(scrollAwareAdapter);
        rowView.setKeyHandler(new ConditionalKeyHandler(keyCondition));
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition holderPosition) {
        AppRecommendVM parentVM = parentAdapter.getItemAt(holderPosition.d());
        if (parentVM == null) {
            return;
        }
        Integer height = parentVM.getModel().getHeight();
        if (height != null && height > 0) {
            rowView.setGonHeight(height);
        }
        List<AppBannerTwoVM> bannerTwoVMS = parentVM.getItemVMs(AppBannerTwo.class, bannerConverter);
        // An empty or null list clears the adapter, so no banners of a previous row remain.
        if (ListUtils.isEmpty(bannerTwoVMS)) {
            bannerAdapter.setItems(new ArrayList<>());
            bannerAdapter.notifyDataChanged();
            return;
        }
        // A non-empty list replaces the items wholesale. For example, a row with three banner
        // models shows three banners even if the previous row showed five.
        bannerAdapter.setItems(bannerTwoVMS);
        bannerAdapter.notifyDataChanged();
    }

    /**
     * There is nothing left to bind here, because onSelect already hands every banner view model
     * to the nested adapter.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition holderPosition) {

    }

}
