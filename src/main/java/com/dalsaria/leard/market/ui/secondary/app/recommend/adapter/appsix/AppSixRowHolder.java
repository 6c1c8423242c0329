/*
 * Hosts a horizontal recycler view for one row of six-item data. The constructor wires an inner
 * SimpleListAdapter, which uses AppSixCardAdapter for every item, behind a ScrollAwareAdapter.
 * Binding copies the row's item VMs from the parent adapter into the inner adapter, and a()
 * empties the inner adapter again. The inner cards load their own icons, so b does nothing here.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.card.AppSixCardAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm.AppRecommendSixVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.xfunc.func.Func1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class AppSixRowHolder extends BaseRecyclerHolder {

    private AppRecommendAdapter parentAdapter;
    private SimpleListAdapter<AppRecommendSixVM> innerAdapter;

    /**
     * Passed to getItemVMs so that each AppRecommendSix model is wrapped in its own
     * AppRecommendSixVM.
     */
    private Func1<AppRecommendSix, AppRecommendSixVM> vmFactory = AppRecommendSixVM::new;

    AppSixRowHolder(KeyCondition keyHandler, ViewGroup parent, AppRecommendAdapter appRecommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));

        this.parentAdapter = appRecommendAdapter;
        BaseSecondaryRowRecyclerView rv = itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        rv.setGonHeight(300);
        rv.setFocusScrollStrategy(1);
        innerAdapter = new SimpleListAdapter<>();
        // 所有条目使用同一种 view type
        innerAdapter.setViewTypeResolver(vm -> -214340);
        // The registration has to use the same constant the resolver returns, or no adapter would
        // be found for the items.
        innerAdapter.registerViewType(-214340, new AppSixCardAdapter(itemView.getContext(), innerAdapter));
        innerAdapter.setRecyclerView(rv);

        ScrollAwareAdapter adapter = ScrollAwareAdapter.create(innerAdapter);
        adapter.setTrackingEnabled(true);

        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        // Key navigation in the row goes through a ConditionalKeyHandler built from the key
        // condition the caller passed in.
        rv.setNavigator(new ConditionalKeyHandler(keyHandler));
    }


    @Override
    public void a(c_2 holder, SeizePosition position) {
        AppRecommendVM vm = parentAdapter.getItemAt(position.d());
        if (vm == null) {
            return;
        }
        // The whole inner list is replaced and refreshed on every binding. A missing row returns
        // early and keeps the previous items.
        List<AppRecommendSixVM> itemVMs = vm.getItemVMs(AppRecommendSix.class, vmFactory);
        innerAdapter.setItems(itemVMs);
        innerAdapter.notifyDataChanged();
    }

    @Override
    public void b(c_2 holder, SeizePosition position) {

    }

    @Override
    public void a() {
        super.a();
        // Clearing the list when the holder is recycled keeps the previous row's cards from
        // showing in the next binding.
        innerAdapter.setItems((List<AppRecommendSixVM>) null);
        innerAdapter.notifyDataChanged();
    }
}
