/*
 * Binds one recommendation row that shows AppBannerThree banners in a nested horizontal list. The
 * constructor builds that nested list once. It uses a SimpleListAdapter whose every item maps to a
 * BannerItemAdapter, wraps it in a ScrollAwareAdapter, and sets it on the row's recycler view with
 * a key handler built from the decorator. Each call to a looks the row up in the shared
 * AppRecommendAdapter, applies the model's height and replaces the nested items with this row's
 * banners.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerThree;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.banner.BannerItemAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.vm.AppBannerThreeVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.xfunc.func.Func1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class BannerThreeViewHolder extends BaseRecyclerHolder {
    private BaseSecondaryRowRecyclerView recyclerView;
    private SimpleListAdapter<AppBannerThreeVM> dataAdapter;
    /**
     * The outer row list, read on every bind to find the VM for this holder's row.
     */
    private AppRecommendAdapter recommendAdapter;

    BannerThreeViewHolder(KeyCondition decorator, ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.recommendAdapter = recommendAdapter;
        recyclerView = (BaseSecondaryRowRecyclerView) itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        // Starting height of the nested row. A bind whose model height is positive replaces it.
        recyclerView.setGonHeight(300);
        recyclerView.setFocusScrollStrategy(1);
        dataAdapter = new SimpleListAdapter<>();
        dataAdapter.setRecyclerView(recyclerView);
        // Every VM resolves to the same view type, so the one holder factory registered on the
        // next line builds every banner cell.
        dataAdapter.setViewTypeResolver(vm -> -214340);
        dataAdapter.putHolderFactory(-214340, new BannerItemAdapter(itemView.getContext(), dataAdapter));
        // The recycler view is given this wrapper rather than dataAdapter itself, with tracking
        // switched on. dataAdapter still owns the items.
        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(dataAdapter);
        scrollAwareAdapter.setTrackingEnabled(true);
        dataAdapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(scrollAwareAdapter);
        // Key events in the nested list go through a handler built from the decorator passed in by
        // BannerThreeAdapter.
        recyclerView.setKeyHandler(new ConditionalKeyHandler(decorator));
    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
    }

    /**
     * Wraps each AppBannerThree model in its VM. It is created once per holder and reused on every
     * bind.
     */
    private Func1<AppBannerThree, AppBannerThreeVM> vmFactory = AppBannerThreeVM::new;

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
        // Without a row VM the method returns before touching the height or the items, so the view
        // keeps what an earlier bind left.
        if (appRecommendVM == null) {
            return;
        }
        Integer height = appRecommendVM.getModel().getHeight();
        // A null, zero or negative height leaves the height the view already has. That is 300 from
        // the constructor, or a value set by an earlier bind of this reused holder. For example, a
        // model height of 420 sets 420, while a height of 0 keeps the current one.
        if (height != null && height > 0) {
            recyclerView.setGonHeight(height);
        }
        // Asks the row VM for its AppBannerThree items, wrapped through vmFactory.
        List<AppBannerThreeVM> vms = appRecommendVM.getItemVMs(AppBannerThree.class, vmFactory);
        {
            // A null or empty list empties the nested list, so no items of an earlier row remain.
            if (CollectionUtils.isEmpty(vms)) {
                vms = new ArrayList<>();
            }
            // The items are replaced before refresh is called, so the refresh works on this row's
            // list.
            dataAdapter.setItems(vms);
            dataAdapter.refresh();
        }
    }
}
